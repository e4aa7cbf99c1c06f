/*
 * Callback for an animation's start, repeat and end events, with no Android types.
 */
package com.lz.activity.huaibei.core.image;

public interface AnimationCallback {

	public void onEnd();
	
	public void onStart();
	
	public void onRepeat();
}
