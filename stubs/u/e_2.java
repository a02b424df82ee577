package u;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: records each event by logging it with its values under
 * the tag "Analytics"; nothing is sent.
 */
public final class e_2 {
    public static void a(Context context, String event) {
        log("event " + event);
    }

    public static void a(Context context, String event, String label) {
        log("event " + event + " " + label);
    }

    public static void a(String level) {
        log("startLevel " + level);
    }

    public static void b(String level) {
        log("finishLevel " + level);
    }

    public static void c(String level) {
        log("failLevel " + level);
    }

    public static void a(double money, double coins, int source) {
        log("pay " + money + " " + coins + " " + source);
    }

    public static void a(String item, int count, double price) {
        log("buy " + item + " " + count + " " + price);
    }

    public static void b(String item, int count, double price) {
        log("use " + item + " " + count + " " + price);
    }

    private static void log(String message) {
        Log.i("Analytics", message);
    }
}
