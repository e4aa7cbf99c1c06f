/*
 * Forwards each Android animation listener event to the matching AnimationCallback method,
 * ignoring the Animation argument; slideSwitch attaches one to the enter animation so callers
 * receive its start, repeat and end.
 */
package com.lz.activity.huaibei.core.image;

import android.view.animation.Animation;

final class AnimationCallbackAdapter implements Animation.AnimationListener {

	final AnimationCallback callback;
	
	AnimationCallbackAdapter(AnimationCallback callback){
		
		this.callback = callback;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
		callback.onEnd();

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
		callback.onRepeat();

	}

	@Override
	public void onAnimationStart(Animation animation) {
		
		callback.onStart();
	}

}
