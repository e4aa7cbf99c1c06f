package com.renbevel.library.core.state;

/**
 * Whether the device has a usable network (NetManager.init).
 */
public enum NetState {
	/**
	 * Constant names are used as written; renaming them changes name() and valueOf().
	 */
	avaliable, unavaliable
}
