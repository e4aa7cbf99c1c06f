package com.renbevel.library.core.net;

/**
 * Told by NetManager.dispatch, through the callback for the current network type.
 */
public interface NetListener {
	void onMobileNet(Object data);

	void onWifiNet(Object data);

	/**
	 * Also called when no network is active.
	 */
	void onOtherNet(Object data);
}
