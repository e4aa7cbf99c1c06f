package com.renbevel.library.core.net;

/**
 * Kind of the active network, set by NetProbeThread.
 */
public enum NetType {
	/**
	 * other also covers having no active network at all.
	 */
	mobile, wifi, other
}
