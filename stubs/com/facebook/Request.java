package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's graph request. The graph is in memory: friendRows holds the
 * rows (uid, name, pic_square) a test puts in. The /fql GET of an open session answers them as
 * "data"; any other request answers an error and no graph object. Answers arrive later, on the
 * UI thread.
 */
public final class Request {
    public interface Callback {
        void onCompleted(Response response);
    }

    public static JSONArray friendRows = new JSONArray();

    private final Session session;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;

    /**
     * The parameters are dropped, so the query text has no effect on the rows answered.
     */
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static void executeBatchAsync(Request... requests) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        for (final Request request : requests) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    request.callback.onCompleted(request.answer());
                }
            });
        }
    }

    private Response answer() {
        if (session == null || !session.isOpened() || !"/fql".equals(graphPath) || httpMethod != HttpMethod.GET) {
            return new Response(null, new FacebookRequestError("An active access token must be used."));
        }
        try {
            return new Response(new GraphObject(new JSONObject().put("data", friendRows)), null);
        } catch (JSONException e) {
            return new Response(null, new FacebookRequestError(e.getMessage()));
        }
    }
}
