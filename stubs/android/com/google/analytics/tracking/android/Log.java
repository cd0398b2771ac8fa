package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics v3's logger (not served): writes to android.util.Log.
 */
public class Log {

	public static void d(String msg) {
		android.util.Log.d("Analytics", msg);
	}
}
