package com.lz.activity.huaibei.core.image;

import android.app.Activity;

import com.lz.activity.huaibei.app.service.ActivityTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry of shared objects, each kept under its own class.
 */
public class ServiceLocator {

	private static ServiceLocator instance = new ServiceLocator();

	private Map services = new HashMap();

	private ServiceLocator() {
	}

	public static ServiceLocator getInstance() {
		return instance;
	}

	/**
	 * Registers service under its class; a later object of the same class replaces it.
	 */
	public synchronized void register(Object service) {
		// Keyed by the runtime class, so get needs that exact class. A superclass or interface key
		// finds nothing.
		services.put(service.getClass(), service);
	}

	public synchronized void unregister(Object service) {
		// Removes whatever is stored under the object's class, even if that is a different
		// instance.
		services.remove(service.getClass());
	}

	/**
	 * Returns the object registered under key, or null when none is.
	 */
	public synchronized <T> T get(Class<T> key) {
		return (T) services.get(key);
	}

	public <T> T getService(Class<T> key) {
		return get(key);
	}

	public void addActivity(Activity activity) {
		ActivityTracker.getInstance().add(activity);
	}
}
