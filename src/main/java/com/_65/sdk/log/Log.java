/*
 * Holds a per-app tag, "65sdk/" plus the package name; init sets it and destory clears it, each
 * writing one info line.
 */
package com._65.sdk.log;

import android.content.Context;

public class Log {
	private static String tag;

	public static void init(Context context) {
		tag = "65sdk/" + context.getPackageName();
		android.util.Log.i(tag, "log started");
	}

	public static void destory() {
		android.util.Log.i(tag, "log stopped");
		tag = null;
	}
}
