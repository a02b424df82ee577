/*
 * Reports a finished login when FacebookLoginTask finds the session already open, since that path
 * registers no session callback.
 */
package com.valberia.helper;

final class LoginSuccessTask implements Runnable
{
	final FacebookLoginTask loginTask;
	
	LoginSuccessTask(FacebookLoginTask facebookLoginTask)
	{
		this.loginTask = facebookLoginTask;
	}
	
	@Override
	public final void run()
	{
		FacebookUtils.onFaceBookLoginDone();
	}
}
