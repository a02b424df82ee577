/*
 * Starts the frame animation set as the loading image's background. It requires loadingImage to be
 * non-null and its background to be an AnimationDrawable.
 */
package com.valberia.losttreasure;

import android.graphics.drawable.AnimationDrawable;

final class LoadingAnimationTask implements Runnable
{
	final GameApp owner;
	
	LoadingAnimationTask(GameApp gameApp)
	{
		this.owner = gameApp;
	}
	
	@Override
	public final void run()
	{
		AnimationDrawable drawable = (AnimationDrawable) owner.loadingImage.getBackground();
		drawable.start();
	}
}
