/*
 * Queued by FacebookSessionCallback when a login is cancelled. When run, it calls
 * FacebookUtils.onFaceBookLoginCancelled.
 */
package com.valberia.helper;

final class LoginCancelTask implements Runnable
{
	final FacebookSessionCallback sessionCallback;
	
	LoginCancelTask(FacebookSessionCallback facebookSessionCallback)
	{
		this.sessionCallback = facebookSessionCallback;
	}
	
	@Override
	public final void run()
	{
		FacebookUtils.onFaceBookLoginCancelled();
	}
}
