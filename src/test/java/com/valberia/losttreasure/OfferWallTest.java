/*
 * Robolectric tests of GameApp's offer walls, which come from the SponsorPay and Tapjoy libraries:
 * random choice between the two providers, crediting coins found on resume to the native game, and
 * ignoring zero coins and server errors.
 */
package com.valberia.losttreasure;

import static com.valberia.GameHost.controller;
import static com.valberia.GameHost.game;
import static com.valberia.GameHost.launch;
import static com.valberia.GameHost.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sponsorpay.sdk.android.publisher.OfferWallActivity;
import com.sponsorpay.sdk.android.publisher.n_2;
import com.tapjoy.TapjoyConnect;
import com.valberia.helper.EzAppUtils;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

	@Test
	public void offerWallOpensSponsorPayOrTapjoy() {
		GameApp app = launch();
		Set<String> providers = new HashSet<String>();
		// The provider is picked at random, so up to 64 draws are made until both names have
		// appeared; stopping early keeps the test quick.
		for (int i = 0; i < 64 && providers.size() < 2; i++) {
			providers.add(app.showRandomOfferWall());
		}
		assertEquals(2, providers.size());

		ShadowActivity.IntentForResult wall = shadowOf(app).getNextStartedActivityForResult();
		assertEquals(255, wall.requestCode);
		assertEquals(OfferWallActivity.class.getName(), wall.intent.getComponent().getClassName());
		assertEquals(p.a_2.a().a(), wall.intent.getStringExtra("EXTRA_CREDENTIALS_TOKEN_KEY"));
		assertTrue(log("Tapjoy").contains("showOffers"));

		EzAppUtils.showOfferWall();
		assertTrue(log("Analytics").contains("event offer_wall"));
	}

	@Test
	public void offerCoinsFoundOnResumeAreCredited() {
		launch();
		TapjoyConnect.getTapjoyConnectInstance().completeOffer(5);
		// 7.9 coins are credited as 7, so the fraction is dropped, not rounded.
		n_2.completeOffer(p.a_2.a().a(), 7.9);

		// Pause and resume make GameApp look for earned coins, which are credited through
		// onIAPSuccess with index -1.
		controller.pause().resume();

		assertTrue(game().contains("onIAPSuccess(-1, 5)"));
		assertTrue(game().contains("onIAPSuccess(-1, 7)"));
		assertTrue(ShadowToast.showedToast("Congratulations, You've just earned 5 coins!"));
		assertTrue(log("Analytics").contains("event offerwall_success tapjoy"));
		assertTrue(log("Analytics").contains("event offerwall_success sponsorpay"));
	}

	@Test
	public void noCoinsForNothingEarnedAndServerErrorsLogged() {
		GameApp app = launch();
		// Zero points must credit nothing.
		app.earnedTapPoints(0);
		app.a(new r.b_2(-3));
		app.a(new r.a_2("server down"));

		// There is no onIAPSuccess call at all, so neither zero points nor the two objects passed
		// to a reach the game.
		assertFalse(game().toString().contains("onIAPSuccess"));
		// Server errors are logged under OFFERWALL together with their message.
		assertTrue(log("OFFERWALL").contains("onSPCurrencyServerError:server down"));
	}
}
