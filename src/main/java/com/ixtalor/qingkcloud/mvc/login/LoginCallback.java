/*
 * Handles the server's reply to a login request for LoginActivity. A reply whose results.ret is
 * "100" is parsed into a Customer. Its token and profile fields, and the credentials that were
 * used, are written to shared preferences, and the activity then closes. Any other ret shows the
 * server's msg, and a request failure shows a retry tip. Both the reply and the failure path
 * restore the button style and hide the loading view first, so the screen is usable whatever comes
 * back.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.callback.HttpCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.List;

import okhttp3.Request;

/**
 * 功能说明：登录操作回调类
 */
class LoginCallback implements HttpCallback{
	/**
	 * Activity that receives the UI updates and supplies the typed credentials, loginType,
	 * third-party uid and token, and pageFrom.
	 */
	final LoginActivity loginActivity;

	LoginCallback(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void loadList(List list) {

	}

	@Override
	public void systemError(Request request, String errorInfo, Exception e) {
		PrintLog.printError("LoginActivity", "errorInfo:" + errorInfo);
		loginActivity.changeButtonStyle();
		loginActivity.showTips("登录失败，请稍候重试");
		loginActivity.showPostLoadingView(false);
	}

	@Override
	public void retLoad(String code) {
		PrintLog.printError("LoginActivity", "code:" + code);
	}

	@Override
	public void loadString(String result) {
		PrintLog.printError("LoginActivity", "result received");
		loginActivity.changeButtonStyle();
		loginActivity.showPostLoadingView(false);
		//解析
		String content = GsonUtils.getNoteJsonString(result, "results");
		String ret = GsonUtils.getNoteJsonString(content, "ret");
		if("100".equals(ret)){
			//解析列表成功，保存登录状态,同时刷新头像
			SharedPreUtils.setBooleanToPre(loginActivity, "changeLoginState", true);
			// Preference flag that NewsBlogDetailActivity.onActivityResult reads and then clears
			// when it reloads its pending page after a login.
			SharedPreUtils.setBooleanToPre(loginActivity, "toquewcxxfrpsprdawxqexsrbrfdoffofromLogin", true);
			Customer customer = new Gson().fromJson(content, Customer.class);
			//设置头像
			AppContext.getInstance().setCustomerHeadImg(customer.getCustomerImg());
			String token = customer.getBody().getToken();
			SharedPreUtils.setStringToPre(loginActivity, "user_token", token);
			SharedPreUtils.setStringToPre(loginActivity, "user_customerId", customer.getBody().getCustomerId());
			SharedPreUtils.setStringToPre(loginActivity, "user_customerName", customer.getBody().getCustomerName());
			SharedPreUtils.setStringToPre(loginActivity, "user_customerImg", customer.getBody().getCustomerImg());
			// loginType 0 is the name/password login, which stores the typed name and an MD5
			// digest of the password. Any other type stores the third-party uid and token instead.
			if(loginActivity.loginType == 0){
				SharedPreUtils.setStringToPre(loginActivity, "userName", loginActivity.nameView.getText().toString());
				SharedPreUtils.setStringToPre(loginActivity, "userPass", MD5.GetMD5Code(loginActivity.passwordView.getText().toString()));
			}else{
				SharedPreUtils.setStringToPre(loginActivity, "userName", loginActivity.uid);
				SharedPreUtils.setStringToPre(loginActivity, "thirdToken", loginActivity.token);
			}
			SharedPreUtils.setIntToPre(loginActivity, "loginType", loginActivity.loginType);
			if (!CommonUtils.isEmpty(customer.getCustomerImg())) {
				AppContext.getInstance().setCustomerHeadImg(customer.getBody().getCustomerImg());
			}
			// Dismisses the soft keyboard opened for the password field before the activity
			// finishes.
			InputMethodManager imm = (InputMethodManager) loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(loginActivity.passwordView.getWindowToken(), 0);

			// RESULT_OK is returned only for the webView caller;
			// NewsBlogDetailActivity.onActivityResult acts on nothing but RESULT_OK.
			if("webView".equals(loginActivity.pageFrom)){
				Intent intent = new Intent();
				loginActivity.setResult(Activity.RESULT_OK, intent);
			}
			loginActivity.finish();
		}else{
			// Server-side refusal: surrounding quotes are stripped from msg before it is shown as
			// the tip.
			String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(content, "msg"));
			loginActivity.showTips(msg);
		}
	}
}
