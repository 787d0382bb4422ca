/*
 * Handles the server's reply to a registration request from RegistActivity. On a results.ret of
 * "100" it stores the typed name, an MD5 password digest and loginType 0, plus the token and
 * profile fields from the Customer body. It also sets the flag that NewsBlogDetailActivity checks
 * in onResume, then closes any open LoginActivity and this activity. Other ret values go with msg
 * to rollBackPageMessage, and a request failure shows a tip.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.widget.Toast;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.bean.Customer;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.callback.HttpCallback;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.MD5;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.List;

import okhttp3.Request;

class RegistCallback implements HttpCallback{
	/**
	 * Activity that supplies the typed name and password and receives every UI update.
	 */
	final RegistActivity registActivity;

	RegistCallback(RegistActivity registActivity) {
		this.registActivity = registActivity;
	}

	@Override
	public void loadList(List list) {

	}

	@Override
	public void systemError(Request request, String errorInfo, Exception e) {
		// Re-enables the submit button so the user can try again.
		registActivity.registSubmitButton.setClickable(true);
		registActivity.showTips("注册失败");
		registActivity.showPostLoadingView(false);
	}

	@Override
	public void retLoad(String code) {

	}

	@Override
	public void loadString(String result) {
		// msg and ret are both read before branching, but msg is only used on the failure path.
		String content = GsonUtils.getNoteJsonString(result, "results");
		String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(content, "msg"));
		String ret = GsonUtils.getNoteJsonString(content, "ret");
		registActivity.showPostLoadingView(false);
		if("100".equals(ret)){
			SharedPreUtils.setBooleanToPre(registActivity, "changeLoginState", true);
			SharedPreUtils.setStringToPre(registActivity, "userName", registActivity.registNameText.getText().toString());
			SharedPreUtils.setStringToPre(registActivity, "userPass", MD5.GetMD5Code(registActivity.registPassText.getText().toString()));
			// Registration always counts as a name/password login, type 0, matching the first
			// branch in LoginCallback.
			SharedPreUtils.setIntToPre(registActivity,"loginType",0);
			SharedPreUtils.setBooleanToPre(registActivity, "changeLoginState", true);
			//获取用户基本信息
			Customer customer = new Gson().fromJson(content, Customer.class);
			String token = customer.getBody().getToken();
			SharedPreUtils.setStringToPre(registActivity, "user_token", token);
			SharedPreUtils.setStringToPre(registActivity, "user_customerId", customer.getBody().getCustomerId());
			SharedPreUtils.setStringToPre(registActivity, "user_customerName", customer.getBody().getCustomerName());
			SharedPreUtils.setStringToPre(registActivity, "user_customerImg", customer.getBody().getCustomerImg());
			//刷新用户头像
            if (!CommonUtils.isEmpty(customer.getCustomerImg())) {
            	AppContext.getInstance().setCustomerHeadImg(customer.getBody().getCustomerImg());
            }
            // Read and cleared in NewsBlogDetailActivity.onResume, which then reloads its pending
            // page.
            SharedPreUtils.setBooleanToPre(registActivity, "toquewcxxfrpsprdawxqexsrbrfdoffoisFromRegist", true);
			Toast.makeText(registActivity, "注册成功", Toast.LENGTH_LONG).show();
			// LoginActivity.instance is a static reference; closing it keeps the user from landing
			// back on the login screen after registering.
			if (LoginActivity.instance != null) {
				LoginActivity.instance.finish();
			}
			registActivity.finish();
		}else{
			registActivity.rollBackPageMessage(msg,ret);
		}
		// Runs on both branches, so the button is clickable again after a refusal.
		registActivity.registSubmitButton.setClickable(true);
	}
}
