/*
 * Reports a failed friends query when the reply has no graph object at all. It makes the same
 * failure call as FriendsFailTask.
 */
package com.valberia.helper;

final class FriendsNullResponseTask implements Runnable
{
	final FriendsResponseCallback responseCallback;
	
	FriendsNullResponseTask(FriendsResponseCallback friendsResponseCallback)
	{
		this.responseCallback = friendsResponseCallback;
	}
	
	@Override
	public final void run()
	{
		FacebookUtils.onFetchFriendsInfoFailed();
	}
}
