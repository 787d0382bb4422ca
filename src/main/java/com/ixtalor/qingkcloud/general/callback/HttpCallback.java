/*
 * Result hooks for HttpRequest, which calls only systemError on failure or loadString with the raw
 * body, both on the main thread.
 */
package com.ixtalor.qingkcloud.general.callback;

import java.util.List;

import okhttp3.Request;

public interface HttpCallback {
	void loadList(List list);
	void systemError(Request request, String errorInfo, Exception e);
	void retLoad(String code);
	void loadString(String result);
}
