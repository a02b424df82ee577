/*
 * Runs on the UI thread through EzAppUtils.showUpdatePrompt and builds a two-button dialog on
 * GameActivity.instance; the positive button's listener receives openInMarket and url, while
 * cancel only dismisses.
 */
package com.valberia.helper;

import android.app.AlertDialog;

import com.valberia.render.GameActivity;

/**
 * Shows the update dialog with the game's message; its update button opens the link.
 */
final class UpdatePrompt implements Runnable
{
	private final String message;
	private final boolean openInMarket;
	private final String url;

	UpdatePrompt(String message, boolean openInMarket, String url)
	{
		this.message = message;
		this.openInMarket = openInMarket;
		this.url = url;
	}

	@Override
	public final void run()
	{
		new AlertDialog.Builder(GameActivity.instance)
			.setMessage(message)
			.setPositiveButton("Update", new UpdateDialogListener(this, openInMarket, url))
			.setNegativeButton(android.R.string.cancel, null)
			.show();
	}
}
