/*
 * Runnable that, whenever it runs, tells the native game the friend fetch failed, passing no data.
 */
package com.valberia.helper;

/**
 * Render-thread failure notice after the friend response could not be read.
 */
final class FriendsExceptionTask implements Runnable
{
	final FriendsResponseCallback responseCallback;
	
	FriendsExceptionTask(FriendsResponseCallback friendsResponseCallback)
	{
		this.responseCallback = friendsResponseCallback;
	}
	
	@Override
	public final void run()
	{
		FacebookUtils.onFetchFriendsInfoFailed();
	}
}
