/*
 * Learn-more handler for GameApp's info dialogs. A click starts an ACTION_VIEW intent for the
 * stored URI through the owning activity, whatever button index was passed.
 */
package com.valberia.losttreasure;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUriListener implements DialogInterface.OnClickListener
{
	private final Uri uri;
	
	final GameApp owner;
	
	OpenUriListener(GameApp gameApp, Uri uri)
	{
		this.owner = gameApp;
		this.uri = uri;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        owner.startActivity(intent);
    }
}
