/*
 * Captures whether the session is open, so that FacebookUtils.onFaceBookSessionStatusChanged
 * receives that flag when the task runs later.
 */
package com.valberia.helper;

final class SessionStatusTask implements Runnable
{
	private final boolean opened;
	
	SessionStatusTask(boolean opened)
	{
		this.opened = opened;
	}
	
	@Override
	public final void run()
	{
		FacebookUtils.onFaceBookSessionStatusChanged(opened);
	}
}
