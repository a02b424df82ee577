/*
 * Runs on the render thread and grants offer-wall coins through EzAppUtils.onIAPSuccess with -1 as
 * the first argument. Only when that call returns true does it queue the congratulation toast on
 * the UI thread.
 */
package com.valberia.losttreasure;

import com.valberia.helper.EzAppUtils;
import com.valberia.render.GameActivity;

final class IapSuccessTask implements Runnable
{
	final GameApp owner;
	
	private final String providerName;
	private final int coins;
	
	IapSuccessTask(GameApp gameApp, int coins, String providerName)
	{
		this.owner = gameApp;
		this.coins = coins;
		this.providerName = providerName;
	}
	
	@Override
	public final void run()
	{
		if (EzAppUtils.onIAPSuccess(-1, coins)) {
	        GameActivity.instance.runOnUiThread(new CoinRewardToastTask(this, coins, providerName));
		}
	}
}
