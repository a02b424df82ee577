/*
 * Robolectric tests of PurchaseManager's ad code, observed through the children of the top and
 * bottom ad layouts, the ready and showing flags, and messages logged under each tag. The first
 * test walks one banner through show, move, click, hide and the activity lifecycle; the second
 * checks that unknown network names and an empty banner id leave nothing ready or shown.
 */
package ads;

import static com.valberia.GameHost.controller;
import static com.valberia.GameHost.launch;
import static com.valberia.GameHost.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.valberia.losttreasure.GameApp;
import com.valberia.losttreasure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import purchase.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Test
	public void admobBannerAndInterstitialFollowTheGameAndActivity() {
		GameApp app = launch();
		PurchaseManager ads = PurchaseManager.instance;
		ViewGroup top = app.findViewById(R.id.ad_layout_top);
		ViewGroup bottom = app.findViewById(R.id.ad_layout_bottom);

		ads.initAdmob("admob", "banner", "interstitial");
		assertTrue(ads.isAdReady("admob"));
		assertTrue(ads.isInterstitialReady("admob"));

		ads.showAdmobTop();
		assertEquals(1, top.getChildCount());
		assertTrue(ads.isAdShowing());
		// Showing at the bottom moves the single banner, so the top layout empties.
		ads.showAdmobBottom();
		assertEquals(0, top.getChildCount());
		assertEquals(1, bottom.getChildCount());

		bottom.getChildAt(0).performClick();
		assertTrue(log("Analytics").contains("event ad_click"));

		ads.hideAds();
		assertEquals(0, bottom.getChildCount());
		assertFalse(ads.isAdShowing());

		assertTrue(ads.showAdmobInterstitial());
		assertTrue(log("InterstitialAd").contains("show interstitial"));
		assertTrue(ads.isAdmobInterstitialReady());

		controller.pause().resume();
		// The exact list also proves that the show and hide steps logged nothing under AdView.
		assertEquals("[pause banner, resume banner]", log("AdView").toString());
	}

	@Test
	public void unknownNamesAndEmptyIdsShowNothing() {
		GameApp app = launch();
		PurchaseManager ads = PurchaseManager.instance;

		ads.initAdmob("youmi", "banner", "interstitial");
		// Neither call sets up a banner: the first uses an unknown name, the second an empty
		// banner id.
		ads.initAdmob("admob", "", "interstitial");
		assertFalse(ads.isAdReady("admob"));
		assertFalse(ads.isAdReady("youmi"));

		ads.initAdmob("admob", "banner", "interstitial");
		ads.showTop("admob");
		ads.showBottom("youmi");
		ads.showInterstitial("youmi");

		assertFalse(ads.isAdShowing());
		assertEquals(0, ((ViewGroup) app.findViewById(R.id.ad_layout_top)).getChildCount());
		// An empty log means showInterstitial with an unknown name never reached the interstitial.
		assertTrue(log("InterstitialAd").isEmpty());
	}
}
