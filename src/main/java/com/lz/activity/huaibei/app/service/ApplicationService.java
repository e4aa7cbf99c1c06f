/*
 * Declares the binder interface through which app code asks the background service for data:
 * lookups, paged and parameterised queries, product and push details, update checks, login,
 * registration and user locking. Every method may throw RemoteException, since a call can cross a
 * process boundary. Most calls return a raw Map or List, so callers must cast the entries
 * themselves. The rest return an int, a String, a boolean or nothing.
 */
package com.lz.activity.huaibei.app.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * 应用程序内部service.
 *
 */
public interface ApplicationService extends IInterface{
    int queryCode(String key) throws RemoteException;

    String resolveValue(String str1, String str2) throws RemoteException;

    Map loadSettings() throws RemoteException;

    /**
     * In DefaultApplicationServiceStub, offset and pageSize travel as decimal strings and value is
     * sent in its md5Hex form.
     */
    Map queryPagedList(String key, String value, int offset, int pageSize) throws RemoteException;

    List listItems() throws RemoteException;

    Map queryByParams(List params) throws RemoteException;

    Map fetchResource(String key) throws RemoteException;

    Map queryMapPair(String first, String second) throws RemoteException;

    Map queryConvenience(List args) throws RemoteException;

    List queryItems() throws RemoteException;

    Map queryByKey(String string) throws RemoteException;

    Map queryPair(String string, String string2) throws RemoteException;

    Map queryEpsilon(List list) throws RemoteException;

    List checkUpdate() throws RemoteException;

    Map queryMapByKey(String string) throws RemoteException;

    Map queryPreviewNav(String string, String string2) throws RemoteException;

    Map queryEta(List list) throws RemoteException;

    Map loadProductInfo(String string) throws RemoteException;

    /**
     * The shown implementation sends both strings unchanged, as a two-item list, to the login
     * service.
     */
    Map login(String string, String string2) throws RemoteException;

    Map queryParamsList(List list) throws RemoteException;

    void clearState() throws RemoteException;

    Map loadHttpContent() throws RemoteException;

    Map fetchConvenienceList(String string) throws RemoteException;

    Map fetchParamsList(List list) throws RemoteException;

    /**
     * True only when the register service returns Boolean.TRUE. In the shown implementation a null
     * result throws when unboxed.
     */
    boolean registerUser(String string, String string2) throws RemoteException;

    Map fetchByKey(String string) throws RemoteException;

    Map loadData(List list) throws RemoteException;

    void applyUserLock(String string, String string2) throws RemoteException;

    Map fetchProduct(String string) throws RemoteException;

    Map loadParamsList(List list) throws RemoteException;

    void lockUser(String string, String string2) throws RemoteException;
    
    Map loadPushUrl(String string) throws RemoteException;
    
    /**
     * The second argument goes out in md5Hex form, and the answer is the service's Boolean.
     */
    boolean checkResult(String string, String string2) throws RemoteException;

    Map queryCommon(String string, String string2) throws RemoteException;

    Map queryDual(String string, String string2) throws RemoteException;

    Map queryDelta(String string, String string2) throws RemoteException;
}
