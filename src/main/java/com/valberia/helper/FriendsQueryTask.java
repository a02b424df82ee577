/*
 * Sends one asynchronous FQL request on the active session. It asks for the id, name and square
 * picture URL of the current user and of each friend, and FriendsResponseCallback handles the
 * reply.
 */
package com.valberia.helper;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class FriendsQueryTask implements Runnable
{
	@Override
	public final void run() 
	{
		Session session = Session.getActiveSession();
		
		Bundle params = new Bundle();
		params.putString("q", "SELECT uid, name, pic_square FROM user WHERE uid = me() or uid IN (SELECT uid2 FROM friend WHERE uid1 = me())");
		
        Request request = new Request(session, "/fql", params, HttpMethod.GET, new FriendsResponseCallback(this));
        Request.executeBatchAsync(request);	
	}
}
