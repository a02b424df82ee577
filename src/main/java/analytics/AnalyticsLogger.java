/*
 * Hands the context and event name unchanged to e_2.a and keeps no state of its own.
 */
package analytics;

import android.content.Context;

import u.e_2;

/**
 * Reports ad events through the project's analytics class.
 */
public final class AnalyticsLogger {

	public static void logEvent(Context context, String eventName) {
		e_2.a(context, eventName);
	}
}
