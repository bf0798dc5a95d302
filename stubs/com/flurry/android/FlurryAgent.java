// Stands in for the analytics service's FlurryAgent: it sends nothing, it logs each call
// (tag "FlurryAgent") with what would be sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/** Logs analytics sessions and events instead of sending them. */
public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession " + context.getClass().getName() + " " + apiKey);
	}

	/** Logs the event with its parameters, sorted by key. */
	public static void onEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "onEvent " + eventId + " " + new TreeMap<>(parameters));
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession " + context.getClass().getName());
	}
}
