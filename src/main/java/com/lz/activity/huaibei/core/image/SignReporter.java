package com.lz.activity.huaibei.core.image;

import android.os.Handler;

import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the server that a device has bought reading rights.
 */
public class SignReporter {

	/**
	 * GETs serverUrl/wendao/custombuilt/signReportAction.action with the device id, equipment
	 * type and client version. handler, when not null, then receives what 1 on a 200 answer and -1
	 * otherwise.
	 */
	public static void report(String serverUrl, String deviceId, String equipment,
			String version, Handler handler) {

		// The list order must match the order of the # marks: deviceId, equipment, then version.
		List values = new ArrayList();
		values.add(deviceId);
		values.add(equipment);
		values.add(version);
		String url = NetworkUtils.fillPlaceholdersList(serverUrl
				+ "/wendao/custombuilt/signReportAction.action?deviceId=#&equipment=#&version=#", values);

		// Stays -1 unless the stream opens without an exception.
		int result = -1;
		ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
		if (client == null) {
			client = ResourceClientFactory.create();
			ServiceLocator.getInstance().register(client);
		}
		try {
			InputStream stream = client.getReader().openStream(url);
			// The answer body is never read. Opening the stream is enough to count as a success.
			stream.close();
			result = 1;
		} catch (NetworkException e) {
			Logger.error("sign report failed : " + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (handler != null) {
			// Runs on the calling thread. The handler then delivers the result on its own looper.
			handler.sendMessage(handler.obtainMessage(result));
		}
	}
}
