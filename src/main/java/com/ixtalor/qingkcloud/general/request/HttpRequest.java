/*
 * Sends one GET request to the app server, built from a parameter map, and hands the outcome back
 * on the main thread. The map must hold model and method, which form the path after the server_url
 * resource. Every entry, those two and the common parameters included, also goes into the query
 * string. OkHttp runs the call on its own thread, and both outcomes are posted through a
 * main-looper Handler so callbacks can touch views.
 */
package com.ixtalor.qingkcloud.general.request;

import android.content.Context;
import android.os.*;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.callback.HttpCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.*;

public class HttpRequest<T> {
	/**
	 * One client shared by all requests, so OkHttp reuses its connection pool and threads.
	 */
	private static final OkHttpClient CLIENT = new OkHttpClient();
	private Map<String, String> map;
	private Context context;

	public HttpRequest(Map<String, String> map, Context context) {
		this.map = map;
		this.context = context;
	}

	/** 每个请求都带的公共参数 */
	public static void putCommonParams(Map<String, String> map) {
		map.put("appid", "YOUR_APP_ID");
		map.put("os", "android");
		map.put("timestamp", AppContext.timestamp());
		map.put("terminal", "1");
		map.put("v", AppContext.version());
		map.put("udid", AppContext.uid());
	}

	public void sendRequest(HttpCallback callback) {
		// Mutates the caller's map; common keys overwrite same-named entries, and the timestamp is
		// refreshed on each send.
		putCommonParams(map);
		// With model customer and method login, the path is server_url + "customer/login",
		// followed by every map entry as an encoded query parameter.
		String url = CommonUtils.appendParams(context.getString(R.string.server_url) + map.get("model") + "/" + map.get("method"), map);
		Handler handler = new Handler(Looper.getMainLooper());
		CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				handler.post(() -> callback.systemError(call.request(), e.toString(), e));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read here on OkHttp's thread because string() blocks; HTTP error
				// statuses still reach loadString, not systemError.
				String result = response.body().string();
				handler.post(() -> callback.loadString(result));
			}
		});
	}
}
