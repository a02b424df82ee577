/*
 * Closes the active Facebook session and clears its token information. Nothing happens when there
 * is no session or it is already closed.
 */
package com.valberia.helper;

import com.facebook.Session;

final class CloseSessionTask implements Runnable 
{	
	@Override
	public final void run() 
	{
		Session session = Session.getActiveSession();
     	if (session != null && !session.isClosed()) {
		    session.closeAndClearTokenInformation();
     	}
	}
}
