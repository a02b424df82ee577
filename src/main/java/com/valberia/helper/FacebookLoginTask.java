/*
 * Starts a Facebook login. If the active session is already open, success is reported to the
 * render thread straight away. Otherwise a session is opened with login UI allowed, and
 * FacebookSessionCallback reports the outcome.
 */
package com.valberia.helper;

import com.valberia.render.GameActivity;
import com.facebook.Session;

final class FacebookLoginTask implements Runnable 
{
	@Override
	public final void run() 
    {
    	if (Session.getActiveSession() != null && Session.getActiveSession().isOpened()) {
    		// session is already opened
    		GameActivity.instance.runOnRenderThread(new LoginSuccessTask(this));
    	} else {
    		// open session with callback
    		Session.openActiveSession(GameActivity.instance, true, new FacebookSessionCallback(this));
    	}
    }
}
