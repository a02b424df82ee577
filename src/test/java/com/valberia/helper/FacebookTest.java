/*
 * Robolectric tests of the Facebook bridge, each reading the native notices back through game(),
 * which drains both threads first. They cover login, logout and session status, which failed
 * logins are reported, how friend rows become FriendInfo fields, and when a friend fetch fails.
 */
package com.valberia.helper;

import static com.valberia.GameHost.game;
import static com.valberia.GameHost.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	/**
	 * Builds one friend row with the uid, pic_square and a name derived from the uid, e.g. uid 3
	 * gives Friend 3.
	 */
	private static JSONObject row(String uid, String picture) throws Exception {
		return new JSONObject().put("uid", uid).put("name", "Friend " + uid).put("pic_square", picture);
	}

	private static String last(List<String> calls) {
		return calls.get(calls.size() - 1);
	}

	@Test
	public void loginReportsDoneAndSessionStatusAndLogoutCloses() {
		launch();
		// Logging out first means the test starts from a closed session.
		FacebookUtils.logout();
		FacebookUtils.login();
		assertEquals(1, Collections.frequency(game(), "onFaceBookLoginDone()"));
		assertEquals("onFaceBookSessionStatusChanged(true)", last(game()));

		FacebookUtils.login();
		// A login while the session is already open still reports done, raising the count to 2.
		assertEquals(2, Collections.frequency(game(), "onFaceBookLoginDone()"));

		FacebookUtils.logout();
		// Logout closes the active session, and the last notice is the false status change.
		assertTrue(Session.getActiveSession().isClosed());
		assertEquals("onFaceBookSessionStatusChanged(false)", last(game()));
	}

	@Test
	public void onlyCancelledLoginIsReported() {
		launch();
		FacebookSessionCallback callback = new FacebookSessionCallback(new FacebookLoginTask());
		// Only the cancel exception is reported; the generic failure adds nothing.
		callback.call(null, SessionState.CLOSED_LOGIN_FAILED, new FacebookOperationCanceledException());
		callback.call(null, SessionState.CLOSED_LOGIN_FAILED, new RuntimeException("network"));

		// subList(1, ...) skips the first recorded call, leaving just the single cancel notice.
		assertEquals("[onFaceBookLoginCancelled()]", game().subList(1, game().size()).toString());
	}

	@Test
	public void friendsReachTheGameWithPictureAddressesNormalised() throws Exception {
		launch();
		// Expected per row: https turns into http, a .png address turns into an empty picUrl, the
		// query string on b is kept, and an http address stays unchanged.
		Request.friendRows = new JSONArray().put(row("1", "https://pic/a.jpg")).put(row("2", "https://pic/b.jpg?v=2"))
				.put(row("3", "https://pic/c.png")).put(row("4", "http://pic/d.jpg"));
		FacebookUtils.login();
		FacebookUtils.fetchFriendsInfo();

		List<String> calls = game();
		// Each friend adds three calls after onFriendsInfo(4), so four friends span the next 12
		// entries, start+1 to start+12.
		int start = calls.indexOf("onFriendsInfo(4)");
		assertEquals("[id(1), name(Friend 1), picUrl(http://pic/a.jpg), id(2), name(Friend 2), picUrl(http://pic/b.jpg?v=2), "
				+ "id(3), name(Friend 3), picUrl(), id(4), name(Friend 4), picUrl(http://pic/d.jpg)]",
				calls.subList(start + 1, start + 13).toString());
	}

	@Test
	public void friendsFailWithoutSessionOrWithIncompleteRow() throws Exception {
		launch();
		FacebookUtils.logout();
		// With no session open, the fetch fails at once.
		FacebookUtils.fetchFriendsInfo();
		assertEquals(1, Collections.frequency(game(), "onFetchFriendsInfoFailed()"));

		// A row without pic_square fails the whole fetch instead of skipping that friend.
		Request.friendRows = new JSONArray().put(new JSONObject().put("uid", "1").put("name", "No picture"));
		FacebookUtils.login();
		FacebookUtils.fetchFriendsInfo();
		assertEquals(2, Collections.frequency(game(), "onFetchFriendsInfoFailed()"));
	}
}
