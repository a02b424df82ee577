/*
 * Opens one randomly chosen offer wall through GameApp.current and logs an offer_wall event.
 */
package com.valberia.helper;

import com.valberia.losttreasure.GameApp;

final class OfferWallTask implements Runnable
{
	@Override
	public final void run()
	{
		GameApp.current.showRandomOfferWall();
		EzAppUtils.umengMsg("offer_wall");
	}
}
