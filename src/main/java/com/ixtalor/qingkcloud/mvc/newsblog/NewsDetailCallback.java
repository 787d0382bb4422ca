/*
 * Handles the news detail reply by writing into NewsBlogDetailActivity's fields. Both outcomes
 * hide the spinner first. When results.ret is 100, the body becomes a NewsBlogBean whose
 * detailsUrl the web view loads, with the token cookie set first if logged in; otherwise
 * results.msg is shown, quotes removed.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.general.callback.HttpCallback;
import com.ixtalor.qingkcloud.helper.*;

import java.util.List;

import okhttp3.Request;

class NewsDetailCallback implements HttpCallback{
	final NewsBlogDetailActivity activity;

	NewsDetailCallback(NewsBlogDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadList(List list) {

	}

	@Override
	public void systemError(Request request, String errorInfo, Exception e) {
		activity.showLoadingView(false, activity.newsblogDetailLayout);
		activity.showTips("加载失败，请稍候重试");
	}

	@Override
	public void retLoad(String code) {

	}

	@Override
	public void loadString(String result) {
		activity.showLoadingView(false, activity.newsblogDetailLayout);
		String content = GsonUtils.getNoteJsonString(result, "results");
		// ret is compared as JSON text, so a numeric 100 matches but a quoted string "100" would
		// read as "\"100\"" and fail.
		if("100".equals(GsonUtils.getNoteJsonString(content, "ret"))){
			activity.item = new Gson().fromJson(GsonUtils.getNoteJsonString(content, "body"), NewsBlogBean.class);
			activity.temContentString = activity.item.getDetailsUrl();
			if (CommonUtils.isLogin(activity)) {
				// The cookie must be set before loadUrl so that the first page request already
				// carries the token.
				CommonUtils.setWebViewCookie(activity, activity.temContentString);
			}
			activity.webView.loadUrl(activity.temContentString);
		}else{
			// The msg node comes back with its JSON quotes, which removeQuotes strips before the
			// toast.
			activity.showTips(CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(content, "msg")));
		}
	}
}
