/*
 * Reports a failed friends query. It is queued on the render thread when the reply has a graph
 * object but no data and does carry an error.
 */
package com.valberia.helper;

final class FriendsFailTask implements Runnable
{
	final FriendsResponseCallback responseCallback;
	
	FriendsFailTask(FriendsResponseCallback friendsResponseCallback)
	{
		this.responseCallback = friendsResponseCallback;
	}
	
	@Override
	public final void run()
	{
		FacebookUtils.onFetchFriendsInfoFailed();
	}
}
