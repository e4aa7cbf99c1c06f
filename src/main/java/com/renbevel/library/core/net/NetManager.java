/*
 * Lazily created singleton that records the network state and type and forwards data to listeners
 * through the callback matching the current type. init stores the state, starts a probe thread
 * with this manager and the context only when the state is available, then dispatches an empty
 * message; setNetType must have run before any dispatch that reaches a listener, since dispatch
 * calls equals on netType.
 */
package com.renbevel.library.core.net;

import android.content.Context;

import com.renbevel.library.core.state.NetState;
import com.lz.activity.huaibei.core.image.Logger;

import java.util.ArrayList;

public class NetManager {
	String tag = "NetFactory";
	private NetState netState;
	NetType netType;

	private static NetManager instance = null;

	private NetManager() {
	}

	public static NetManager getInstance() {
		if (instance == null) {
			synchronized (NetManager.class) {
				if (instance == null) {
					instance = new NetManager();
				}
				// Created inside the lock on the path that builds the instance, so once
				// getInstance has run, dispatch finds an empty list instead of null.
				listeners = new ArrayList();
			}
		}
		return instance;
	}

	public void init(Context c, NetState s) {
		Logger.info(tag + "\u7481\u5267\u7586\u7f03\u6220\u7cb6\u9418\u8235\ufffd\u4f77\u8d1f\u951b\ufffd" + s);
		netState = s;
		if (netState == NetState.avaliable) {
			NetProbeThread netProbeThread = new NetProbeThread(this, c);
			netProbeThread.start();
		}
		dispatchMessage("");
	}

	public void setNetType(NetType t) {
		Logger.info(tag + "Current net type is : " + t.toString());
		netType = t;
	}

	private static ArrayList listeners;

	// Hands the data to every listener through the callback that matches the current net type.
	public void dispatch(Object data) {
		if (listeners == null) {
			return;
		}
		int size = listeners.size();
		for (int i = 0; i < size; i++) {
			NetListener listener = (NetListener) listeners.get(i);
			if (netType.equals(NetType.mobile)) {
				listener.onMobileNet(data);
			} else if (netType.equals(NetType.wifi)) {
				listener.onWifiNet(data);
			} else {
				listener.onOtherNet(data);
			}
		}
	}

	public void dispatchMessage(String msg) {
		dispatch(msg);
	}

}
