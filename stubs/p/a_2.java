package p;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SponsorPay's start-up entry: keeps the credentials of each start in memory.
 */
public final class a_2 {
    private static final Map<String, q.a_2> credentials = new HashMap<String, q.a_2>();
    private static q.a_2 current;

    /** Starts with these credentials and gives their token. */
    public static String a(String appId, String userId, String securityToken, Context context) {
        current = new q.a_2(appId + "/" + userId);
        credentials.put(current.a(), current);
        return current.a();
    }

    /** The credentials of the last start. */
    public static q.a_2 a() {
        return current;
    }

    /** The credentials for a token, or null. */
    public static q.a_2 a(String token) {
        return credentials.get(token);
    }
}
