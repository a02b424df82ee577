/*
 * Opens the given URL in the app market, then records an app_rate event through e_2.a with the
 * game activity.
 */
package com.valberia.helper;

import com.valberia.render.GameActivity;

import u.e_2;

final class RateAppTask implements Runnable
{
	private final String url;
	
	RateAppTask(String url)
	{
		this.url = url;
	}

    @Override
    public final void run() 
    {
        EzAppUtils.invokeURLOnMarket(url);
        e_2.a(GameActivity.instance, "app_rate");
    }
}
