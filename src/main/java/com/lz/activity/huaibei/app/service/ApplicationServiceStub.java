/*
 * Receives incoming Binder transactions for the ApplicationService interface and dispatches each
 * numbered code to one abstract method that a subclass implements. A caller gets an
 * ApplicationService through asInterface. When caller and service share a process, asInterface
 * returns this object itself; otherwise it wraps the binder in ApplicationServiceProxy. For a
 * remote call, onTransact checks the interface token, reads the arguments from the request parcel
 * in a fixed order, calls the method, and writes a no-exception header and then the result into
 * the reply parcel. The code number assigned to each method and the order its arguments are read
 * form the wire contract with the proxy side, so both sides must change together.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply every ApplicationService method, and this base class only handles marshalling.
 * Its sole field is the descriptor constant, so nothing is kept here between transactions.
 */
public abstract class ApplicationServiceStub extends Binder implements ApplicationService {
    /**
     * Interface token used by attachInterface, queryLocalInterface, enforceInterface and the
     * INTERFACE_TRANSACTION reply. The proxy must write this exact string, or every numbered call
     * fails its enforceInterface check.
     */
    private static final String DESCRIPTOR = "com.lz.activity.huaibei.app.service.IApplicationService";
    public ApplicationServiceStub() {
        // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find
        // it, so in-process callers call the methods directly and skip parcelling.
        attachInterface(this, DESCRIPTOR);
    }
    public static ApplicationService asInterface(IBinder obj) {
        // A null binder yields null rather than a proxy, so callers must check the result before
        // use.
        if (obj == null) return null;
        IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
        // A non-null local interface means the binder lives in this process. The instanceof check
        // keeps an object of another type registered under the same descriptor from being
        // returned.
        if ((iface != null) && (iface instanceof ApplicationService)) return (ApplicationService) iface;
        // Otherwise the binder belongs to another process, and each call travels through the
        // proxy's transact and back into onTransact on the service side.
        return new ApplicationServiceProxy(obj);
    }
    @Override public IBinder asBinder() {
        return this;
    }
    /**
     * Each recognised code runs synchronously on a Binder thread of the service process, so
     * implementations can be entered by several callers at once.
     */
    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers the framework's descriptor query without an interface check; this is how the
            // other side learns which interface the binder implements.
            case INTERFACE_TRANSACTION: reply.writeString(DESCRIPTOR); return true;
            // Codes start at 1, the value of FIRST_CALL_TRANSACTION. Every numbered case follows
            // the same steps: enforce the token, read arguments, call, then write the header and
            // the result.
            case 1:
            {
                // enforceInterface throws SecurityException when the request parcel does not begin
                // with DESCRIPTOR, so a mismatched caller never reaches fetchResource.
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                // readString returns null for a string the proxy wrote as null, so fetchResource
                // can receive a null key.
                Map result = fetchResource(key);
                // The header must come before the payload because the reading side checks the
                // exception status first. If fetchResource throws, this line is never reached and
                // no result is written.
                reply.writeNoException();
                // writeMap marshals each key and value through Parcel's generic value writer, so a
                // value of a type Parcel cannot write makes the transaction fail here. A null map
                // is written as a null marker.
                reply.writeMap(result);
                return true;
            }
            case 2:
            {
                data.enforceInterface(DESCRIPTOR);
                Map result = loadSettings();
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 3:
            {
                data.enforceInterface(DESCRIPTOR);
                String field = data.readString();
                // The second string is read after the first, matching the order the proxy writes
                // them. Swapping either side's order would silently exchange field and value.
                String value = data.readString();
                Map result = queryMapPair(field, value);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 4:
            {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                String value = data.readString();
                Map result = queryPair(key, value);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 5:
            {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                int result = queryCode(key);
                reply.writeNoException();
                // The int result is written as a bare int, so unlike the map-returning codes it
                // has no null form.
                reply.writeInt(result);
                return true;
            }
            case 6:
            {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                Map result = queryByKey(key);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 7:
            {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                Map result = queryMapByKey(key);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 8:
            {
                data.enforceInterface(DESCRIPTOR);
                String value = data.readString();
                String value2 = data.readString();
                Map result = queryPreviewNav(value, value2);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 9:
            {
                data.enforceInterface(DESCRIPTOR);
                List result = queryItems();
                reply.writeNoException();
                // writeList writes the length and then each element through the same generic value
                // writer, so the same type limits as writeMap apply to these list results.
                reply.writeList(result);
                return true;
            }
            case 10:
            {
                data.enforceInterface(DESCRIPTOR);
                List result = listItems();
                reply.writeNoException();
                reply.writeList(result);
                return true;
            }
            case 11:
            {
                data.enforceInterface(DESCRIPTOR);
                List result = checkUpdate();
                reply.writeNoException();
                reply.writeList(result);
                return true;
            }
            case 12:
            {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                String value = data.readString();
                String result = resolveValue(key, value);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 13:
            {
                data.enforceInterface(DESCRIPTOR);
                // clearState returns nothing, so the reply carries only the no-exception header.
                // That header still tells the caller whether the call succeeded.
                clearState();
                reply.writeNoException();
                return true;
            }
            case 14:
            {
                data.enforceInterface(DESCRIPTOR);
                String value = data.readString();
                String value2 = data.readString();
                Map result = login(value, value2);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 15:
            {
                data.enforceInterface(DESCRIPTOR);
                String field = data.readString();
                String value = data.readString();
                boolean result = registerUser(field, value);
                reply.writeNoException();
                // A boolean travels as an int, with true as 1 and false as 0, so the reading side
                // must map the int back to a boolean.
                reply.writeInt(result?1:0);
                return true;
            }
            case 16:
            {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                String value = data.readString();
                applyUserLock(key, value);
                reply.writeNoException();
                // Like clearState, applyUserLock and lockUser reply with the header alone; the two
                // strings are read in the order the proxy sent them.
                return true;
            }
            case 17:
            {
                data.enforceInterface(DESCRIPTOR);
                String field = data.readString();
                String value = data.readString();
                lockUser(field, value);
                reply.writeNoException();
                return true;
            }
            case 18:
            {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                Map result = loadProductInfo(key);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 19:
            {
                data.enforceInterface(DESCRIPTOR);
                String value = data.readString();
                Map result = fetchConvenienceList(value);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 20:
            {
                data.enforceInterface(DESCRIPTOR);
                String value = data.readString();
                String value2 = data.readString();
                boolean result = checkResult(value, value2);
                reply.writeNoException();
                // Same 1/0 encoding as registerUser, so both boolean codes must be decoded the
                // same way on the reading side.
                reply.writeInt(result?1:0);
                return true;
            }
            case 21:
            {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                String value = data.readString();
                Map result = queryCommon(key, value);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 22:
            {
                data.enforceInterface(DESCRIPTOR);
                String field = data.readString();
                String value = data.readString();
                int value2 = data.readInt();
                // Two ints follow the two strings. A proxy that writes 20 and then 40 arrives here
                // as value2 = 20 and offset = 40, so the proxy's write order decides which is
                // which.
                int offset = data.readInt();
                Map result = queryPagedList(field, value, value2, offset);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 23:
            {
                data.enforceInterface(DESCRIPTOR);
                String value = data.readString();
                String value2 = data.readString();
                Map result = queryDual(value, value2);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 24:
            {
                data.enforceInterface(DESCRIPTOR);
                String field = data.readString();
                Map result = fetchByKey(field);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 25:
            {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                String value = data.readString();
                Map result = queryDelta(key, value);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 26:
            {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                Map result = fetchProduct(key);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 27:
            {
                data.enforceInterface(DESCRIPTOR);
                // createStringArrayList returns null when the proxy wrote a null list, so
                // queryByParams and the other list-taking methods through code 34 can get null as
                // well as an empty list.
                ArrayList map = data.createStringArrayList();
                Map result = queryByParams(map);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 28:
            {
                data.enforceInterface(DESCRIPTOR);
                ArrayList fields = data.createStringArrayList();
                Map result = queryConvenience(fields);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 29:
            {
                data.enforceInterface(DESCRIPTOR);
                ArrayList value = data.createStringArrayList();
                Map result = queryEpsilon(value);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 30:
            {
                data.enforceInterface(DESCRIPTOR);
                ArrayList fields = data.createStringArrayList();
                Map result = queryEta(fields);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 31:
            {
                data.enforceInterface(DESCRIPTOR);
                ArrayList fields = data.createStringArrayList();
                Map result = queryParamsList(fields);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 32:
            {
                data.enforceInterface(DESCRIPTOR);
                ArrayList fields = data.createStringArrayList();
                Map result = fetchParamsList(fields);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 33:
            {
                data.enforceInterface(DESCRIPTOR);
                ArrayList value = data.createStringArrayList();
                Map result = loadData(value);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 34:
            {
                data.enforceInterface(DESCRIPTOR);
                ArrayList fields = data.createStringArrayList();
                Map result = loadParamsList(fields);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 35:
            {
                data.enforceInterface(DESCRIPTOR);
                String key = data.readString();
                // Code 35 reads a single string key before the call, the same layout as code 1.
                Map result = loadPushUrl(key);
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
            case 36:
            {
                data.enforceInterface(DESCRIPTOR);
                // Code 36 takes no arguments, so only the token is checked before loadHttpContent
                // runs.
                Map result = loadHttpContent();
                reply.writeNoException();
                reply.writeMap(result);
                return true;
            }
        }
        // Unrecognised codes fall through to Binder's default handling, which returns false for
        // codes it does not know; the framework then treats the transaction as unhandled.
        return super.onTransact(code, data, reply, flags);
    }
}
