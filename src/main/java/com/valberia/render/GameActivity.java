/*
 * Holds the single activity that other classes reach through the static instance, set in onCreate,
 * and forwards pause and resume to the GL view.
 */
package com.valberia.render;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts the game's GL view: the native game draws on its render thread, and Java code reaches
 * that thread through runOnRenderThread.
 */
public class GameActivity extends Activity {

	/**
	 * Points at the last created activity and is null until onCreate, so helpers that post to it
	 * must not run before then.
	 */
	public static GameActivity instance = null;

	/**
	 * Must be set through setGLView before onResume, onPause or runOnRenderThread use it.
	 */
	private GameGLSurfaceView glView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	/** Hands the package name to the native game. */
	public native void setPackageName(String packageName);

	public void setGLView(GameGLSurfaceView view) {
		glView = view;
	}

	/** Queues the task on the GL view's thread, where the native game runs. */
	public void runOnRenderThread(Runnable task) {
		// Tasks run on the GL thread in the order they were queued.
		glView.queueEvent(task);
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
	}
}
