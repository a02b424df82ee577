/*
 * Test helper shared by the Robolectric tests: launch builds the activity and clears the log,
 * settle drains the render and main queues, and log and game read messages back from ShadowLog.
 */
package com.valberia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valberia.losttreasure.GameApp;
import com.valberia.render.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches GameApp as Android does and lets its UI and render threads run.
 */
public final class GameHost {
	/**
	 * Set by launch; tests use it to pause and resume that same activity.
	 */
	public static ActivityController<GameApp> controller;

	public static GameApp launch() {
		// Cleared first, so that log lists only what this test produced.
		ShadowLog.clear();
		controller = Robolectric.buildActivity(GameApp.class).setup();
		return controller.get();
	}

	/** Runs what is queued on the render and UI threads, and what those queue in turn. */
	public static void settle() {
		// Three rounds cover a task that queues onto the other thread, which queues back again;
		// deeper chains are not drained.
		for (int i = 0; i < 3; i++) {
			CountDownLatch done = new CountDownLatch(1);
			// The latch runs after every task queued before it on the GL thread, so its count-down
			// proves that queue has drained up to this point.
			GameActivity.instance.runOnRenderThread(done::countDown);
			try {
				if (!done.await(5, TimeUnit.SECONDS)) {
					throw new AssertionError("The render thread did not run its queue.");
				}
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The messages logged under a tag, in order. */
	public static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the native game stand-in was called with. */
	public static List<String> game() {
		settle();
		return log("ezjoygame");
	}
}
