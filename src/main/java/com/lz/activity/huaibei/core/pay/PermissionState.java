package com.lz.activity.huaibei.core.pay;

/**
 * Reading right of the signed-in member on a paid paper; encode gives the value kept in the
 * "dzzqRead" setting.
 */
public enum PermissionState {
	none, loginNoPermission, loginHasPermission, verifying;

	/**
	 * Stored text is the constant's name, so renaming a constant changes the value compared with
	 * "dzzqRead".
	 */
	public static String encode(PermissionState state) {
		return state.name();
	}
}
