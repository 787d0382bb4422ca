/*
 * All settings live in one private preferences file named qingkcloud. Writes use apply, which
 * updates the in-memory copy at once and saves to disk in the background, so an immediate read
 * sees the new value. Missing keys read as false or an empty string.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.*;

public class SharedPreUtils {
	private static SharedPreferences pre(Context context) {
		return context.getSharedPreferences("qingkcloud", Context.MODE_PRIVATE);
	}

	public static void setBooleanToPre(Context context, String key, boolean value) {
		pre(context).edit().putBoolean(key, value).apply();
	}

	public static void setStringToPre(Context context, String key, String value) {
		pre(context).edit().putString(key, value).apply();
	}

	public static void setIntToPre(Context context, String key, int value) {
		pre(context).edit().putInt(key, value).apply();
	}

	public static boolean getPreBooleanInfo(Context context, String key) {
		return pre(context).getBoolean(key, false);
	}

	public static String getPreStringInfo(Context context, String key) {
		return pre(context).getString(key, "");
	}
}
