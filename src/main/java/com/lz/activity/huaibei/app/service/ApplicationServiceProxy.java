/*
 * Client side of a Binder interface. Each method packs its arguments into a pooled Parcel, sends
 * it synchronously through the wrapped IBinder under a fixed transaction code, and unpacks the
 * reply. Every call writes the same interface token first and then its arguments in parameter
 * order, so the receiver must read them in that same order and with the same types. The codes 1 to
 * 36 are each used by exactly one method, and that number alone selects the remote operation. Each
 * reply is checked with readException before any value is read, and both Parcels are recycled in a
 * finally block whatever the outcome.
 */
package com.lz.activity.huaibei.app.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Calls share nothing but mRemote, because each call obtains its own pair of request and reply
 * Parcels.
 */
class ApplicationServiceProxy implements ApplicationService
{
	/**
	 * Package-private, so only code in this package can wrap a binder. A null remote is not
	 * rejected here; it would surface as a NullPointerException on the first transact.
	 */
	ApplicationServiceProxy( IBinder remote)
	{
		mRemote = remote;
	}

	/**
	 * Returns the same binder given to the constructor. Nothing in this class reassigns it.
	 */
	@Override
	public IBinder asBinder()
	{
		return mRemote;
	}
    /**
     * Code 2 with no arguments, so the request holds only the interface token.
     */
    @Override
    public Map loadSettings() throws RemoteException
    {
        // obtain takes Parcels from a shared pool. Each must be recycled exactly once, which the
        // finally block does even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            // Flags 0 make this a blocking two-way call: transact returns only after the remote
            // side has filled reply.
            mRemote.transact(2, data, reply, 0);
            // This must run before the result is read. It consumes the status header the remote
            // side wrote and throws if that header reports an exception, in which case _result is
            // never assigned.
            reply.readException();
            // The map is unmarshalled with this class's loader, so any Parcelable values in it
            // must be loadable through that loader. readHashMap yields null if the remote wrote a
            // null map.
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            // Both Parcels go back to the pool on every path, so neither may be touched after this
            // block.
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 1, with path as the only argument after the token. A null path is written as a null
     * string.
     */
    @Override
    public Map fetchResource(String path) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(path);
            mRemote.transact(1, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 3. path and then code are written as two strings, so swapping the arguments at a call
     * site swaps what the receiver sees without any error.
     */
    @Override
    public Map queryMapPair(String path, String code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(path);
            data.writeString(code);
            mRemote.transact(3, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 4. It uses the same two-string layout as queryMapPair, with range first, and only the
     * code tells the two calls apart on the wire.
     */
    @Override
    public Map queryPair(String range, String code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(range);
            data.writeString(code);
            mRemote.transact(4, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 5. The reply holds one int after the status header, and it is returned unchanged.
     */
    @Override
    public int queryCode(String path) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(path);
            mRemote.transact(5, data, reply, 0);
            reply.readException();
            _result = reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 9 with no arguments. The reply is read as an ArrayList with this class's loader; a null
     * list on the wire comes back as null.
     */
    @Override
    public List queryItems() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            mRemote.transact(9, data, reply, 0);
            reply.readException();
            _result = reply.readArrayList(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 10. Its layout is identical to queryItems, with an empty request and a list reply; only
     * the code differs.
     */
    @Override
    public List listItems() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            mRemote.transact(10, data, reply, 0);
            reply.readException();
            _result = reply.readArrayList(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 11. It sends the same empty request and expects the same list reply as queryItems and
     * listItems.
     */
    @Override
    public List checkUpdate() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        List _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            mRemote.transact(11, data, reply, 0);
            reply.readException();
            _result = reply.readArrayList(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 6, with one string argument and a map reply. Codes are not assigned in the order
     * methods appear here, so match methods to the receiver by code, not by position.
     */
    @Override
    public Map queryByKey(String url) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(url);
            mRemote.transact(6, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 7. It sends the same single-string request as queryByKey, with key as the argument.
     */
    @Override
    public Map queryMapByKey(String key) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(key);
            mRemote.transact(7, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 8. It sends url and then code, and reads a map reply.
     */
    @Override
    public Map queryPreviewNav(String url, String code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(url);
            data.writeString(code);
            mRemote.transact(8, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 14. url and code are sent as plain strings in the request Parcel, in that order.
     */
    @Override
    public Map login(String url, String code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(url);
            data.writeString(code);
            mRemote.transact(14, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 13 with no arguments and no result value. The call still waits for the reply and runs
     * readException, so an exception the remote side reports is rethrown here.
     */
    @Override
    public void clearState() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            mRemote.transact(13, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 12. The reply is a single string, which is null if the remote side wrote null.
     */
    @Override
    public String resolveValue(String path, String code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(path);
            data.writeString(code);
            mRemote.transact(12, data, reply, 0);
            reply.readException();
            _result = reply.readString();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 15. The boolean arrives as an int and any nonzero value counts as true: 1 or -1 give
     * true, and only 0 gives false.
     */
    @Override
    public boolean registerUser(String path, String code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(path);
            data.writeString(code);
            mRemote.transact(15, data, reply, 0);
            reply.readException();
            _result = 0!=reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * It sends path and then name. It returns nothing but still blocks until the reply arrives.
     */
    @Override
    public void applyUserLock(String path, String name) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(path);
            data.writeString(name);
            // Code 16. lockUser sends the same arguments under code 17, so swapping the two
            // codes swaps which remote operation runs.
            mRemote.transact(16, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Only the status header of the reply is read, so any further values the remote side writes
     * are ignored.
     */
    @Override
    public void lockUser(String path, String name) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(path);
            data.writeString(name);
            mRemote.transact(17, data, reply, 0);
            reply.readException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Code 18, with one string argument and a map reply.
     */
    @Override
    public Map loadProductInfo(String code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(code);
            mRemote.transact(18, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 19. id is written as a string, not a number, so the receiver must read a string in that
     * slot.
     */
    @Override
    public Map fetchConvenienceList(String id) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(id);
            mRemote.transact(19, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * It sends two strings, path and then code.
     */
    @Override
    public boolean checkResult(String path, String code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(path);
            data.writeString(code);
            // Code 20. The result is decoded like registerUser: nonzero means true.
            mRemote.transact(20, data, reply, 0);
            reply.readException();
            _result = 0!=reply.readInt();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 21, with two strings and a map reply.
     */
    @Override
    public Map queryCommon(String path, String code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(path);
            data.writeString(code);
            mRemote.transact(21, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 27. values is written as an element count followed by each element as a string, so the
     * list must hold only String values. The raw List type does not enforce this at compile time.
     */
    @Override
    public Map queryByParams(List values) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeStringList(values);
            mRemote.transact(27, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 22, the only call that mixes argument types: group and link go out as strings, then
     * order and filter as ints. The receiver must read string, string, int, int, or every later
     * value is misparsed.
     */
    @Override
    public Map queryPagedList(String group, String link, int order, int filter) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(group);
            data.writeString(link);
            data.writeInt(order);
            data.writeInt(filter);
            mRemote.transact(22, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 23. It sends two strings, group and then code.
     */
    @Override
    public Map queryDual(String group, String code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(group);
            data.writeString(code);
            mRemote.transact(23, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 24, with a single string argument and a map reply.
     */
    @Override
    public Map fetchByKey(String title) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(title);
            mRemote.transact(24, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 25. Here order is a String, unlike the int order of queryPagedList, so it goes out
     * through writeString.
     */
    @Override
    public Map queryDelta(String order, String code) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(order);
            data.writeString(code);
            mRemote.transact(25, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 26. It sends the same one-string request as fetchByKey under a different code.
     */
    @Override
    public Map fetchProduct(String title) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(title);
            mRemote.transact(26, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 28. It sends a string-list request like queryByParams.
     */
    @Override
    public Map queryConvenience(List values) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeStringList(values);
            mRemote.transact(28, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 29, with a string-list request and a map reply.
     */
    @Override
    public Map queryEpsilon(List values) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeStringList(values);
            mRemote.transact(29, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 30, with the same string-list layout.
     */
    @Override
    public Map queryEta(List values) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeStringList(values);
            mRemote.transact(30, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 31. Codes 27 to 34 all share this layout of a string list in and a map out, so only the
     * code chooses the operation.
     */
    @Override
    public Map queryParamsList(List values) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeStringList(values);
            mRemote.transact(31, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 32, with a string-list request and a map reply.
     */
    @Override
    public Map fetchParamsList(List values) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeStringList(values);
            mRemote.transact(32, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 33, with a string-list request and a map reply.
     */
    @Override
    public Map loadData(List values) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeStringList(values);
            mRemote.transact(33, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * Code 34, the last of the string-list calls.
     */
    @Override
    public Map loadParamsList(List values) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeStringList(values);
            mRemote.transact(34, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * It sends an empty request and reads a map reply, like loadSettings.
     */
    @Override
    public Map loadHttpContent() throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            // Code 36, with no argument. loadPushUrl uses 35.
            mRemote.transact(36, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    /**
     * type is the single String argument, written right after the token.
     */
    @Override
    public Map loadPushUrl(String type) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Map _result;
        try {
            data.writeInterfaceToken("com.lz.activity.huaibei.app.service.IApplicationService");
            data.writeString(type);
            mRemote.transact(35, data, reply, 0);
            reply.readException();
            _result = reply.readHashMap(getClass().getClassLoader());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

	/**
	 * The only state in this class: the binder every call transacts through. It is set once in the
	 * constructor and read by asBinder and by every proxy method.
	 */
	private IBinder mRemote;
}
