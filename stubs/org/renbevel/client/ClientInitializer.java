/*
 * Stand-in for the push client library org.renbevel.client (not available): the app calls
 * ClientInitializer.init at start. The push service itself is the app's own SystemPushIntentService.
 */
package org.renbevel.client;

import android.content.Context;

public class ClientInitializer {
	private static Context context;

	public static void init(Context ctx) {
		context = ctx;
	}
}
