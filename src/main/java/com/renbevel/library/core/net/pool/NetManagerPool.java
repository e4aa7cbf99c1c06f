/*
 * Pool of reusable pooled net managers, pre-filled with eight by the shared instance, where a
 * parallel list of flags marks each slot taken or free at the same index. acquire hands out the
 * first free one or grows the pool by one, and release frees a slot by locating its object.
 */
package com.renbevel.library.core.net.pool;

import com.lz.activity.huaibei.core.image.Logger;

import java.util.ArrayList;

public class NetManagerPool {
	private static NetManagerPool instance = null;
	private static ArrayList instances;
	private static ArrayList inUse;

	public NetManagerPool(int size) {
		instances = new ArrayList(size);
		inUse = new ArrayList(size);
		for (int i = 0; i < size; i++) {
			addInstance(new PooledNetManager());
		}
	}

	public static NetManagerPool getInstance() {
		if (instance == null) {
			synchronized (NetManagerPool.class) {
				if (instance == null) {
					instance = new NetManagerPool(8);
				}
			}
		}
		return instance;
	}

	private synchronized void addInstance(PooledObject s) {
		instances.add(s);
		inUse.add(false);
	}

	@SuppressWarnings("boxing")
	public synchronized void release(PooledObject s) {
		// indexOf matches by equals; an object this pool never gave out makes release throw a
		// plain checked Exception that the method does not declare.
		int i = instances.indexOf(s);
		if (i >= 0)
			inUse.set(i, false);
		else
			throw sneakyThrow(new Exception());
	}

	@SuppressWarnings("boxing")
	public synchronized PooledObject acquire() {
		for (int i = 0; i < inUse.size(); i++) {
			if (!((Boolean) inUse.get(i))) {
				inUse.set(i, true);
				Logger.debug("poolsize:" + inUse.size());
				return (PooledObject) instances.get(i);
			}
		}

		// Reached only when every slot is busy: with the default eight, a ninth acquire adds a
		// manager, marks it taken and logs poolsize:9.
		PooledObject s = new PooledNetManager();
		addInstance(s);
		inUse.set(inUse.size() - 1, true);
		Logger.debug("poolsize:" + inUse.size());
		return s;
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
