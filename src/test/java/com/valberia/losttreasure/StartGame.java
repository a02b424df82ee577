/*
 * Launches GameApp once under Robolectric and prints what it shows instead of asserting anything.
 * It prints the app name, each visible child of the game view's parent with its resource entry
 * name and view class, and whether the loading image's animation is running.
 */
package com.valberia.losttreasure;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game with Robolectric as the host: launches GameApp through create, start and resume,
 * sends the log to stdout and prints what the screen shows. Run with -Dtest=StartGame.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		GameApp app = Robolectric.buildActivity(GameApp.class).setup().get();
		// Idling the main looper runs the work posted during setup, so the screen is read only
		// after that work is done.
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup screen = (ViewGroup) app.findViewById(R.id.game_view).getParent();
		System.out.println("Screen of " + app.getString(R.string.app_name) + ":");
		for (int i = 0; i < screen.getChildCount(); i++) {
			View view = screen.getChildAt(i);
			if (view.getVisibility() == View.VISIBLE) {
				// getResourceEntryName throws for a view without an id, so every visible child of
				// the screen must have one.
				System.out.println("  " + app.getResources().getResourceEntryName(view.getId()) + ": "
						+ view.getClass().getSimpleName());
			}
		}
		AnimationDrawable loading = (AnimationDrawable) app.loadingImage.getBackground();
		System.out.println("Loading animation running: " + loading.isRunning());
	}
}
