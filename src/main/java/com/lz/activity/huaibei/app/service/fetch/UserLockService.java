/*
 * Sends one account request to UrlConstants.accountsUrl with a user id, a password and an islock
 * value of "false", then closes the response without reading it. Whenever load completes, it
 * returns null, so only the request itself has an effect.
 */
package com.lz.activity.huaibei.app.service.fetch;

import com.lz.activity.huaibei.core.UrlConstants;

import android.content.Context;

import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UserLockService extends BaseQueryService {
	private static UserLockService instance = new UserLockService();
	
	private UserLockService() {
	}
	
	public static UserLockService getInstance() {
		return instance;
	}
	
	@Override
	public Object load(Context context, List<Object> params) {
		// Index 0 of params is the user id and index 1 the password; both pass through toString,
		// and fewer than two elements throw IndexOutOfBoundsException.
		String user_id = params.get(0).toString();
		String pwd = params.get(1).toString();
		
		ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
		if (client == null) {
			client = ResourceClientFactory.create();
			ServiceLocator.getInstance().register(client);
		}
		
		ResourceReader reader = client.getReader();
		InputStream is = null;
		List<String> rs = new ArrayList<String>();
		
		rs.add(user_id);
		rs.add(pwd);
		// rs lists userid, pwd and islock in the order of the three # marks, and islock is always
		// "false" here.
		rs.add("false");
		try {
			is = reader.openStream(NetworkUtils.fillPlaceholdersList(UrlConstants.accountsUrl + "/service/userservice2.aspx?userid=#&pwd=#&islock=#", rs));
		} catch (NetworkException e1) {
			// Connection and runtime failures are logged at debug level and end the call early
			// with null.
			Logger.debug("System push service ConnectionException");
			return null;
		} catch (RuntimeException e) {
			Logger.debug("System push service RuntimeException");
			return null;
		}
		try {
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
