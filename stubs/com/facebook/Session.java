package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's session. Sign-in is not rebuilt: opening accepts at once.
 * Every state change goes to the session's own callback and to the resumed lifecycle helpers.
 */
public final class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session activeSession;
    static final List<StatusCallback> helperCallbacks = new ArrayList<StatusCallback>();

    private final StatusCallback callback;
    private SessionState state = SessionState.CREATED;

    private Session(StatusCallback callback) {
        this.callback = callback;
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    /**
     * Even with allowLoginUI false, a new session opens here, whereas the SDK opens one only from
     * a cached token and otherwise returns null.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        activeSession = new Session(callback);
        activeSession.setState(SessionState.OPENING);
        activeSession.setState(SessionState.OPENED);
        return activeSession;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public boolean isClosed() {
        return state.isClosed();
    }

    public void closeAndClearTokenInformation() {
        setState(SessionState.CLOSED);
    }

    /** No sign-in screen is ever started, so no result belongs to the session. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void setState(SessionState newState) {
        state = newState;
        callback.call(this, newState, null);
        for (StatusCallback helperCallback : new ArrayList<StatusCallback>(helperCallbacks)) {
            helperCallback.call(this, newState, null);
        }
    }
}
