package com.valberia.losttreasure;

import com.valberia.helper.EzAppUtils;
import com.valberia.render.GameActivity;

final class IapSuccessTask implements Runnable
{
	final GameApp owner;
	
	private final String productId;
	private final int coins;
	
	IapSuccessTask(GameApp gameApp, int coins, String productId)
	{
		this.owner = gameApp;
		this.coins = coins;
		this.productId = productId;
	}
	
	@Override
	public final void run()
	{
		// Coins are credited through onIAPSuccess with -1; the toast is shown on the UI thread
		// only when it returns true.
		if (EzAppUtils.onIAPSuccess(-1, coins)) {
	        GameActivity.instance.runOnUiThread(new CoinRewardToastTask(this, coins, productId));
		}
	}
}
