/*
 * Click handler that holds a reference to its UpdatePrompt. It opens the URL in the market when
 * openInMarket is true and in a browser otherwise.
 */
package com.valberia.helper;

import android.content.DialogInterface;

import com.valberia.render.GameActivity;

import u.e_2;

final class UpdateDialogListener implements DialogInterface.OnClickListener
{
	private final String url;
	private final boolean openInMarket;
	
	final UpdatePrompt owner;
	
	UpdateDialogListener(UpdatePrompt updatePrompt, boolean openInMarket, String url) 
	{
		this.owner = updatePrompt;
		this.openInMarket = openInMarket;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		// open url in different way according to download type
		if (openInMarket) {
			EzAppUtils.invokeURLOnMarket(url);
		} else {
			EzAppUtils.invokeURLOnWeb(url);
		}
		
		// The app_update event is recorded after either branch, whatever button index was passed.
		e_2.a(GameActivity.instance, "app_update");
	}
}
