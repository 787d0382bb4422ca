/*
 * Follows the same URL-building steps as RandomImageLoader, but for RegistActivity. It appends
 * customer/randomCode and the common parameters to randomImgUrl and loads the image into
 * registRandomImg.
 */
package com.ixtalor.qingkcloud.mvc.login;

import android.graphics.Bitmap;

import com.ixtalor.qingkcloud.general.request.HttpRequest;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能说明：显示随机图片
 */
class RegistImageLoader implements Runnable{
	final RegistActivity registActivity;

	RegistImageLoader(RegistActivity registActivity) {
		this.registActivity = registActivity;
	}

	@Override
	public void run() {
		Map<String, String> map= new HashMap<String, String>();
		map.put("model", "customer");
		map.put("method", "randomCode");

		// Appends to the existing randomImgUrl, which must already hold the base address when run
		// starts.
		registActivity.randomImgUrl += map.get("model") + "/" + map.get("method");
		HttpRequest.putCommonParams(map);
		registActivity.randomImgUrl = CommonUtils.appendParams(registActivity.randomImgUrl, map);
		PrintLog.printError("RegistActivity ", "imgUrl:" + registActivity.randomImgUrl);
		// The image is resized to the pixel sizes that CommonUtils.dip2px returns for 100 and 40,
		// and decoded as RGB_565.
		Picasso.with(registActivity).load(registActivity.randomImgUrl).resize(CommonUtils.dip2px(registActivity, 100.0F), CommonUtils.dip2px(registActivity, 40.0F)).config(Bitmap.Config.RGB_565).into(registActivity.registRandomImg);
	}
}
