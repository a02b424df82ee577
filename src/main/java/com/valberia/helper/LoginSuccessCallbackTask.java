/*
 * Queued by FacebookSessionCallback when the session opens or its token updates. When run, it
 * reports the finished login through FacebookUtils.
 */
package com.valberia.helper;

final class LoginSuccessCallbackTask implements Runnable
{
	final FacebookSessionCallback sessionCallback;
	
	LoginSuccessCallbackTask(FacebookSessionCallback facebookSessionCallback)
	{
		this.sessionCallback = facebookSessionCallback;
	}
	
	@Override
	public final void run()
	{
		FacebookUtils.onFaceBookLoginDone();
	}
}
