/*
 * Two-way bridge: login, logout and friend fetching post tasks to the UI thread, while session
 * changes are queued onto the render thread so the native notices below run where the native game
 * runs.
 */
package com.valberia.helper;

import com.valberia.render.GameActivity;

import java.util.ArrayList;

/**
 * Facebook entry points the native game calls, and the notices sent back to it.
 */
public final class FacebookUtils
{
	/**
	 * Plain holder passed to onFriendsInfo, one per friend.
	 */
	public static final class FriendInfo
	{
		public final String id;
		public final String name;
		public final String picUrl;

		public FriendInfo(String id, String name, String picUrl)
		{
			this.id = id;
			this.name = name;
			this.picUrl = picUrl;
		}
	}

	public static void login()
	{
		GameActivity.instance.runOnUiThread(new FacebookLoginTask());
	}

	public static void logout()
	{
		GameActivity.instance.runOnUiThread(new CloseSessionTask());
	}

	public static void fetchFriendsInfo()
	{
		GameActivity.instance.runOnUiThread(new FriendsQueryTask());
	}

	public static void onSessionStatusChanged(boolean opened)
	{
		// Queued instead of called directly, because the native game runs on the render thread.
		GameActivity.instance.runOnRenderThread(new SessionStatusTask(opened));
	}

	static native void onFaceBookLoginDone();

	static native void onFaceBookLoginCancelled();

	static native void onFaceBookSessionStatusChanged(boolean opened);

	static native void onFetchFriendsInfoFailed();

	static native void onFriendsInfo(ArrayList<FriendInfo> friends);
}
