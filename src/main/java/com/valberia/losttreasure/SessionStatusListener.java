/*
 * Registered with GameApp's Facebook lifecycle helper. Every state change, with or without an
 * exception, is reduced to whether the session is open and passed to FacebookUtils.
 */
package com.valberia.losttreasure;

import com.valberia.helper.FacebookUtils;
import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusListener implements Session.StatusCallback
{
	final GameApp owner;
	
	SessionStatusListener(GameApp gameApp)
	{
		this.owner = gameApp;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		FacebookUtils.onSessionStatusChanged(state.isOpened());
	}
}
