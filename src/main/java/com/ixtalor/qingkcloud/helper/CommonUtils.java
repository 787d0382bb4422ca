/*
 * Small static helpers: a null-or-empty test, quote trimming for JSON string nodes, query
 * building, dp-to-px conversion, and login state and WebView cookie, both taken from the stored
 * user_token.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import java.util.Map;

public class CommonUtils {
	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	public static String removeQuotes(String text) {
		// Strips one leading and one trailing double quote, so the JSON node text "ok" (with its
		// quotes) becomes ok.
		return text == null ? null : text.replaceAll("^\"|\"$", "");
	}

	public static String appendParams(String url, Map<String, String> params) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		for (String key : params.keySet()) {
			// Uri.Builder percent-encodes each key and value.
			builder.appendQueryParameter(key, params.get(key));
		}
		return builder.toString();
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncation rounds to nearest: 7dp at density 1.5 is 10.5, plus 0.5 is
		// 11.0, giving 11.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static boolean isLogin(Context context) {
		// Logged in simply means a non-empty stored token.
		return !isEmpty(SharedPreUtils.getPreStringInfo(context, "user_token"));
	}

	public static void setWebViewCookie(Context context, String url) {
		// Sets the cookie token=<stored token> for that url, so it must run before the page load
		// that should carry it.
		CookieManager.getInstance().setCookie(url, "token=" + SharedPreUtils.getPreStringInfo(context, "user_token"));
	}
}
