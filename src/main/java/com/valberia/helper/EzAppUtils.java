/*
 * Static bridge for the native game. Most methods wrap their arguments in a Runnable and post it
 * to GameActivity.instance's UI thread, so they return before the work runs and need that activity
 * to exist. The umengMsg overloads, the market check and the two URL openers act on the calling
 * thread instead. onIAPSuccess goes the other way, into native code.
 */
package com.valberia.helper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valberia.render.GameActivity;

import u.e_2;

/**
 * Static entry points the native game calls through JNI; each posts its task to the UI thread.
 */
public final class EzAppUtils
{
	/** Package of the Google Play store app. */
	public static final String GOOGLE_MARKET = "com.android.vending";

	/** Credits a purchased item (index) or offer coins (index -1) to the game; true when accepted. */
	public static native boolean onIAPSuccess(int index, int coins);

	public static void showOfferWall()
	{
		GameActivity.instance.runOnUiThread(new OfferWallTask());
	}

	/**
	 * Calls e_2.a directly on the calling thread, unlike logEvent.
	 */
	public static void umengMsg(String eventName)
	{
		e_2.a(GameActivity.instance, eventName);
	}

	public static void umengMsg(String eventName, String label)
	{
		e_2.a(GameActivity.instance, eventName, label);
	}

	public static void logEvent(String eventName)
	{
		GameActivity.instance.runOnUiThread(new EventTask(eventName));
	}

	public static void logLevelEvent(String eventName, String levelId)
	{
		GameActivity.instance.runOnUiThread(new LevelEventTask(eventName, levelId));
	}

	public static void logPay(double money, double coins, int source)
	{
		GameActivity.instance.runOnUiThread(new PositionEventTask(money, coins, source));
	}

	public static void logBuy(String item, int count, double price)
	{
		GameActivity.instance.runOnUiThread(new ValueEventTask(item, count, price));
	}

	public static void logUse(String item, int count, double price)
	{
		GameActivity.instance.runOnUiThread(new AltValueEventTask(item, count, price));
	}

	public static void rateApp(String url)
	{
		GameActivity.instance.runOnUiThread(new RateAppTask(url));
	}

	public static void showUpdatePrompt(String message, boolean openInMarket, String url)
	{
		GameActivity.instance.runOnUiThread(new UpdatePrompt(message, openInMarket, url));
	}

	/**
	 * getPackageInfo throws NameNotFoundException when the store app is absent, which is the only
	 * case that returns false.
	 */
	public static boolean isGoogleMarketExisted()
	{
		try {
			GameActivity.instance.getPackageManager().getPackageInfo(GOOGLE_MARKET, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void invokeURLOnMarket(String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// With the package set only the store app is eligible; if it is missing, startActivity
		// throws ActivityNotFoundException, so callers can check isGoogleMarketExisted first.
		intent.setPackage(GOOGLE_MARKET);
		GameActivity.instance.startActivity(intent);
	}

	public static void invokeURLOnWeb(String url)
	{
		// No package is set, so the system may pick any app that can view the URI.
		GameActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
