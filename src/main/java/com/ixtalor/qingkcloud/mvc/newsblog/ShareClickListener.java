/*
 * Shares the current news item from NewsBlogDetailActivity. It does nothing until the item is
 * loaded, then tags the detail URL with a shareSource query parameter. Title, text, icon and URL
 * are passed to the activity's shareAction with the type "newsDetail".
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.view.View;

import com.ixtalor.qingkcloud.helper.CommonUtils;

class ShareClickListener implements View.OnClickListener{
	final NewsBlogDetailActivity newsBlogDetailActivity;

	ShareClickListener(NewsBlogDetailActivity newsBlogDetailActivity) {
		this.newsBlogDetailActivity = newsBlogDetailActivity;
	}

	@Override
	public void onClick(View v) {
		if(null == newsBlogDetailActivity.item){
			return;
		}
		String shareUrl = newsBlogDetailActivity.item.getDetailsUrl();
		//追加分享来源参数
		if(!CommonUtils.isEmpty(shareUrl)){
			// The separator depends on an existing query: "a.html" becomes
			// "a.html?shareSource=exampleapp" and "a.html?id=3" becomes
			// "a.html?id=3&shareSource=exampleapp". An empty URL is passed on unchanged.
			if(shareUrl.contains("?")){
				shareUrl += "&shareSource=exampleapp";
			}else{
				shareUrl += "?shareSource=exampleapp";
			}
		}
		String content = "我在#示例频道#读" + newsBlogDetailActivity.item.getNewsTitle();
		// Appending "" turns a null title or icon into the text "null" instead of passing null.
		newsBlogDetailActivity.shareAction(newsBlogDetailActivity, newsBlogDetailActivity.newsblogDetailLayout, newsBlogDetailActivity.item.getNewsTitle() + "", content, newsBlogDetailActivity.item.getIcon() + "", shareUrl, "newsDetail");
	}
}
