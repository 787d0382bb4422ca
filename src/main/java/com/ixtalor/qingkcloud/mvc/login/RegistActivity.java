/*
 * Registration screen. Tapping the verification image reloads it through RegistImageLoader, and
 * the submit button sends the name, the password MD5 and the typed code to customer/regist.
 * initData loads the first image by calling onClick with the image view. RegistCallback handles
 * the reply, and rollBackPageMessage shows a message and fetches a fresh image.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.view.View;
import android.widget.*;

import butterknife.InjectView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.request.HttpRequest;
import com.ixtalor.qingkcloud.helper.MD5;

import java.util.*;

public class RegistActivity extends BaseActivity {
	String randomImgUrl;
	@InjectView(R.id.regist_name)
	EditText registNameText;
	@InjectView(R.id.regist_password)
	EditText registPassText;
	@InjectView(R.id.regist_random_code)
	EditText registRandomText;
	@InjectView(R.id.regist_random_img)
	ImageView registRandomImg;
	@InjectView(R.id.regist_submit)
	Button registSubmitButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_regist;
	}

	@Override
	protected String setTitle() {
		return "注册";
	}

	@Override
	public void initView() {
		registRandomImg.setOnClickListener(this);
		registSubmitButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		onClick(registRandomImg);
	}

	@Override
	public void onClick(View v) {
		// The image and the submit button share this listener, so the view identity picks the
		// action.
		if (v == registRandomImg) {
			//加载器在其后追加
			randomImgUrl = getString(R.string.server_url);
			new RegistImageLoader(this).run();
			return;
		}
		// Clickable is turned off to block repeat submits; nothing in this class turns it back on.
		registSubmitButton.setClickable(false);
		showPostLoadingView(true);
		Map<String, String> map = new HashMap<>();
		map.put("model", "customer");
		map.put("method", "regist");
		map.put("name", registNameText.getText().toString());
		map.put("password", MD5.GetMD5Code(registPassText.getText().toString()));
		// The code is sent as typed, alongside the udid that putCommonParams adds to the same
		// query.
		map.put("randomCode", registRandomText.getText().toString());
		new HttpRequest<Customer>(map, this).sendRequest(new RegistCallback(this));
	}

	void showPostLoadingView(boolean show) {
		showLoadingView(show, findViewById(R.id.regist_layout));
	}

	void rollBackPageMessage(String msg, String ret) {
		showTips(msg);
		// A fresh image follows every message, so a retry must use the new code.
		onClick(registRandomImg);
	}
}
