/*
 * Runs on the UI thread after IapSuccessTask has granted offer-wall coins. It shows a long toast
 * with the coin count and logs an offerwall_success event.
 */
package com.valberia.losttreasure;

import android.widget.Toast;

import com.valberia.helper.EzAppUtils;

final class CoinRewardToastTask implements Runnable
{
	private final String providerName;
	private final int coins;
	
	final IapSuccessTask task;
	
	CoinRewardToastTask(IapSuccessTask iapSuccessTask, int coins, String providerName)
	{
		this.task = iapSuccessTask;
		this.coins = coins;
		this.providerName = providerName;
	}
	
	@Override
	public final void run()
	{
		// Uses GameApp.current as the context, so it needs a live instance.
		Toast.makeText(GameApp.current, "Congratulations, You've just earned " + coins + " coins!", Toast.LENGTH_LONG).show();
		
		// The provider name, such as tapjoy or sponsorpay as passed by GameApp, goes with the
		// event as its second argument.
		EzAppUtils.umengMsg("offerwall_success", providerName);
	}
}
