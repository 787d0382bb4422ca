/*
 * Login screen. Submit sends the name and the MD5 of the password to the customer/login endpoint,
 * disabling the button and showing a spinner until LoginCallback handles the reply. Two links open
 * registration and password recovery.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import butterknife.InjectView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.request.HttpRequest;
import com.ixtalor.qingkcloud.helper.MD5;

import java.util.*;

public class LoginActivity extends BaseActivity {
	/**
	 * Set in initView and never cleared here, so it refers to the most recently created login
	 * screen.
	 */
	static LoginActivity instance;
	int loginType;
	String uid, token, pageFrom;
	@InjectView(R.id.login_name)
	EditText nameView;
	@InjectView(R.id.login_password)
	EditText passwordView;
	@InjectView(R.id.login_submit)
	Button loginButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected String setTitle() {
		return "登录";
	}

	@Override
	public void initView() {
		instance = this;
		// Only the submit button routes to this activity's onClick; the two links use their own
		// lambdas.
		loginButton.setOnClickListener(this);
		findViewById(R.id.login_regist).setOnClickListener(v -> startActivity(new Intent(this, RegistActivity.class)));
		findViewById(R.id.login_find_password).setOnClickListener(v -> startActivity(new Intent(this, FindPasswordActivity.class)));
	}

	@Override
	public void initData() {
		// Optional extra; it is null when the starting intent has none.
		pageFrom = getIntent().getStringExtra("pageFrom");
	}

	@Override
	public void onClick(View v) {
		Map<String, String> map = new HashMap<>();
		map.put("model", "customer");
		map.put("method", "login");
		map.put("name", nameView.getText().toString());
		// Only the hash leaves the device, never the typed password.
		map.put("password", MD5.GetMD5Code(passwordView.getText().toString()));
		// Stays disabled until changeButtonStyle re-enables it, which blocks duplicate submits
		// while a request is in flight.
		loginButton.setEnabled(false);
		showPostLoadingView(true);
		new HttpRequest<Customer>(map, this).sendRequest(new LoginCallback(this));
	}

	void changeButtonStyle() {
		loginButton.setEnabled(true);
	}

	void showPostLoadingView(boolean show) {
		// The view found here is passed where a RelativeLayout is expected, so login_layout must
		// be one.
		showLoadingView(show, findViewById(R.id.login_layout));
	}
}
