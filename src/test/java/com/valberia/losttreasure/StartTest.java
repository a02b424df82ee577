/*
 * Launches the game through GameHost and checks three things. The first is the start screen and
 * what the launch hands to the game, Tapjoy and the preferences. The second is that the signature
 * hash is the Base64 SHA-1 of the first signing certificate, and the third is what destroying the
 * activity leaves of ads, purchases and Tapjoy.
 */
package com.valberia.losttreasure;

import static com.valberia.GameHost.game;
import static com.valberia.GameHost.launch;
import static com.valberia.GameHost.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.util.Base64;
import android.view.View;

import com.valberia.GameHost;
import com.valberia.render.GameGLSurfaceView;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import purchase.PurchaseManager;
import purchase.SignatureHasher;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsLoadingScreenUntilTheGameHidesIt() {
		GameApp app = launch();

		assertTrue(app.findViewById(R.id.game_view) instanceof GameGLSurfaceView);
		assertEquals(View.VISIBLE, app.findViewById(R.id.textField).getVisibility());
		assertEquals(View.VISIBLE, app.loadingImage.getVisibility());
		assertTrue(((AnimationDrawable) app.loadingImage.getBackground()).isRunning());
		assertTrue(game().contains("setPackageName(com.valberia.losttreasure)"));
		assertTrue(log("Tapjoy").contains("connect YOUR_TAPJOY_APP_ID"));
		// The developer payload is stored per install in the activity's preferences, and only its
		// shape (12 to 17 lowercase letters or digits) is fixed, so the test does not pin its
		// value.
		String payload = app.getPreferences(0).getString("DeveloperPayload", "");
		assertTrue(payload.matches("[a-z0-9]{12,17}"));

		// This is called on GameApp.current, not on app, so the visibility checks below on app
		// rely on both being the same activity.
		GameApp.current.hideLoadingScreen();

		assertEquals(View.GONE, app.findViewById(R.id.loadingImageView).getVisibility());
		assertEquals(View.GONE, app.findViewById(R.id.loadingTextView).getVisibility());
	}

	@Test
	public void signatureHashIsBase64Sha1OfFirstCertificate() throws Exception {
		GameApp app = launch();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		byte[] certificate = { 1, 2, 3, 4 };
		// A second one-byte certificate is added so that hashing any certificate but the first
		// gives a different digest.
		info.signatures = new Signature[] { new Signature(certificate), new Signature(new byte[] { 9 }) };
		shadowOf(app.getPackageManager()).installPackage(info);

		byte[] digest = MessageDigest.getInstance("SHA-1").digest(certificate);
		// Base64.DEFAULT ends the text with a newline, so the expected value keeps that newline to
		// match.
		assertEquals(Base64.encodeToString(digest, Base64.DEFAULT), SignatureHasher.getSignatureHash());
	}

	@Test
	public void shutdownDestroysAdsThenDisposesPurchasesAndTapjoy() {
		launch();
		PurchaseManager.instance.initAdmob("admob", "banner", "interstitial");
		assertTrue(PurchaseManager.instance.isAdmobInterstitialReady());

		// Runs the rest of the launched activity's lifecycle; the log and readiness checks below
		// see only what destroy left behind.
		GameHost.controller.pause().stop().destroy();

		assertTrue(log("AdView").contains("destroy banner"));
		assertFalse(PurchaseManager.instance.isAdmobInterstitialReady());
		assertFalse(PurchaseManager.instance.isAdReady("admob"));
		PurchaseManager.instance.initAdmob("admob", "banner", "interstitial");
		assertTrue(log("Tapjoy").contains("shutdown"));
	}
}
