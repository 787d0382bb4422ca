/*
 * Template base for the screens. onCreate sets the layout from getLayoutId, injects views, applies
 * the title from setTitle(), then calls initView and initData in that order, so subclasses can use
 * injected views in initView and may trigger clicks from initData. It also owns one shared loading
 * spinner and a share popup.
 */
package com.ixtalor.qingkcloud.general.baseactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.ixtalor.qingkcloud.R;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
	@Optional @InjectView(R.id.toolbar)
	protected Toolbar toolbar;
	@Optional @InjectView(R.id.toolbar_title)
	protected TextView mCenterTitleView;
	@Optional @InjectView(R.id.toolbar_share)
	protected View shareButton;
	@Optional @InjectView(R.id.toolbar_search)
	protected View serachButton;
	@Optional @InjectView(R.id.toolbar_user)
	protected View userInfoButton;
	@Optional @InjectView(R.id.toolbar_more)
	protected View moreButton;
	@Optional @InjectView(R.id.toolbar_close)
	protected View closeButton;
	protected PopupWindow sharePop;
	private ProgressBar loadingView;

	protected abstract int getLayoutId();

	protected abstract String setTitle();

	public abstract void initView();

	public abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// Must follow setContentView, because injection looks the ids up in the layout just set,
		// and initView relies on the injected fields.
		ButterKnife.inject(this);
		// Passes the subclass's string to Activity.setTitle(CharSequence).
		setTitle(setTitle());
		initView();
		initData();
	}

	public void showLoadingView(boolean show, RelativeLayout layout) {
		// The spinner is created once and added to the first layout passed; later calls, even with
		// another layout, only toggle that same view.
		if (loadingView == null) {
			layout.addView(loadingView = new ProgressBar(this));
		}
		loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void showTips(String tips) {
		Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
	}

	public void shareAction(Activity activity, View parent, String title, String content, String imgUrl, String url, String type) {
		Button entry = new Button(activity);
		entry.setText("分享到…");
		// The listener reads the field at click time, so it dismisses whichever popup is stored
		// there then.
		entry.setOnClickListener(v -> {
			sharePop.dismiss();
			// Sends content and url joined by a space as plain text through the system chooser,
			// using title as the chooser title.
			activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content + " " + url), title));
		});
		// Each call builds a new popup and replaces the field without dismissing an earlier one.
		sharePop = new PopupWindow(entry, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sharePop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
