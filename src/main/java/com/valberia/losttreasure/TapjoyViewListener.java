/*
 * Receives Tapjoy view open and close notifications for GameApp. All four callbacks are empty, so
 * these events have no effect.
 */
package com.valberia.losttreasure;

import com.tapjoy.TapjoyViewNotifier;

final class TapjoyViewListener implements TapjoyViewNotifier
{
	final GameApp owner;
	
	TapjoyViewListener(GameApp gameApp)
	{
		this.owner = gameApp;
	}

	@Override
	public final void viewDidClose(int viewType)
	{
	}

	@Override
	public final void viewDidOpen(int viewType)
	{
	}

	@Override
	public final void viewWillClose(int viewType)
	{
	}

	@Override
	public final void viewWillOpen(int viewType)
	{
	}
}
