/*
 * Checks that EzAppUtils' posted logging calls reach the analytics log in call order, and that the
 * rate and update prompts open the expected intents.
 */
package com.valberia.helper;

import static com.valberia.GameHost.launch;
import static com.valberia.GameHost.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.valberia.losttreasure.GameApp;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void eventsReachAnalyticsAndLevelNamesAddTheirLevelCall() {
		launch();
		EzAppUtils.logEvent("shop_open");
		EzAppUtils.logLevelEvent("LEVEL_START", "3");
		EzAppUtils.logLevelEvent("level_pass", "3");
		EzAppUtils.logLevelEvent("Level_Fail", "4");
		EzAppUtils.logLevelEvent("boss_won", "5");
		// Coins arrive as a double, so 100 is logged as 100.0.
		EzAppUtils.logPay(1.5, 100, 2);
		EzAppUtils.logBuy("sword", 2, 9.5);
		EzAppUtils.logUse("potion", 1, 0.5);

		// Each level event logs the event and then a level call picked from its name, ignoring
		// case: start, pass and fail give startLevel, finishLevel and failLevel, while a name like
		// boss_won gives none.
		assertEquals(Arrays.asList("event shop_open", "event LEVEL_START 3", "startLevel 3", "event level_pass 3",
				"finishLevel 3", "event Level_Fail 4", "failLevel 4", "event boss_won 5", "pay 1.5 100.0 2",
				"buy sword 2 9.5", "use potion 1 0.5"), log("Analytics"));
	}

	@Test
	public void rateAppOpensTheMarketLink() {
		GameApp app = launch();
		EzAppUtils.rateApp("market://details?id=com.valberia.losttreasure");

		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=com.valberia.losttreasure", opened.getDataString());
		// The market package must be set, as invokeURLOnMarket does.
		assertEquals(EzAppUtils.GOOGLE_MARKET, opened.getPackage());
		assertTrue(log("Analytics").contains("event app_rate"));
	}

	@Test
	public void updatePromptButtonOpensTheLinkOnTheWeb() {
		GameApp app = launch();
		EzAppUtils.showUpdatePrompt("A new version is out", false, "http://example.com/update");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("A new version is out", shadowOf(dialog).getMessage());
		// Clicking the positive button runs UpdateDialogListener; idling the main looper lets its
		// work finish before the intent is read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals("http://example.com/update", opened.getDataString());
		// openInMarket false means no package is set, so the link opens as invokeURLOnWeb would
		// open it.
		assertNull(opened.getPackage());
		assertTrue(log("Analytics").contains("event app_update"));
	}
}
