/*
 * Routes a toolbar navigation click through the activity's back-key handling with a null event, so
 * it acts like Back.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.view.*;

class NavigationClickListener implements View.OnClickListener{
	final NewsBlogDetailActivity activity;

	NavigationClickListener(NewsBlogDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
