/*
 * Turns session state changes from the login started by FacebookLoginTask into tasks run on the
 * render thread. An opened session or an updated token reports success, and a login the user
 * cancelled reports a cancel.
 */
package com.valberia.helper;

import android.util.Log;

import com.valberia.render.GameActivity;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback implements Session.StatusCallback
{
	final FacebookLoginTask owner;
	
	FacebookSessionCallback(FacebookLoginTask facebookLoginTask)
	{
		this.owner = facebookLoginTask;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception)
	{
		switch (state) {
		case OPENING:
			break;

		case CLOSED_LOGIN_FAILED:
			// A failed login that is not a cancellation reaches the break without any
			// notification.
			if (exception instanceof FacebookOperationCanceledException)
			{
				// notify native code that the login is cancelled
				GameActivity.instance.runOnRenderThread(new LoginCancelTask(this));
			}
			break;

		case OPENED:
		case OPENED_TOKEN_UPDATED:
			// notify native code that the session is opened
			GameActivity.instance.runOnRenderThread(new LoginSuccessCallbackTask(this));
			break;

		// Other states, such as CLOSED, are only logged.
		default:
			Log.d("FaceBook", "Unexpected SessionState: " + state.name());
			break;
		}
	}
}
