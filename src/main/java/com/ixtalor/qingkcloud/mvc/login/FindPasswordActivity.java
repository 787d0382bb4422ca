/*
 * Password recovery screen that shows a verification image and reloads it when the image is
 * tapped. initData triggers the first load by calling onClick directly, and each onClick resets
 * randomImgUrl to the server base and hands this activity to RandomImageLoader.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;

public class FindPasswordActivity extends BaseActivity {
	String randomImgUrl;
	boolean hasRandomgImg;
	@InjectView(R.id.find_pass_random_img)
	ImageView findPassRandomImg;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_find_password;
	}

	@Override
	protected String setTitle() {
		return "找回密码";
	}

	@Override
	public void initView() {
		findPassRandomImg.setOnClickListener(this);
	}

	@Override
	public void initData() {
		onClick(findPassRandomImg);
	}

	@Override
	public void onClick(View v) {
		// Any click resets the URL to the bare server base; the comment in RegistActivity says the
		// loader appends its own path.
		randomImgUrl = getString(R.string.server_url);
		new RandomImageLoader(this).run();
	}
}
