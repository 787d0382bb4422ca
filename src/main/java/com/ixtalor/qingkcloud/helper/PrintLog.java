/*
 * Thin wrapper that writes msg to Logcat at error level under tag.
 */
package com.ixtalor.qingkcloud.helper;

import android.util.Log;

public class PrintLog {
	public static void printError(String tag, String msg) {
		Log.e(tag, msg);
	}
}
