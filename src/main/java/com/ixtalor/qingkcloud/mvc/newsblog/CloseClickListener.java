/*
 * Click listener that finishes the given news detail activity, closing it whatever the web
 * history.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final NewsBlogDetailActivity activity;

	CloseClickListener(NewsBlogDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
