/*
 * Builds the random image URL for FindPasswordActivity and loads the image into findPassRandomImg
 * with Picasso. It appends the customer/randomCode path and the common request parameters to the
 * activity's randomImgUrl, then marks that an image is present.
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
 * 功能说明：获取随机数字图片
 */
class RandomImageLoader implements Runnable{
	final FindPasswordActivity findPasswordActivity;

	RandomImageLoader(FindPasswordActivity findPasswordActivity) {
		this.findPasswordActivity = findPasswordActivity;
	}

	@Override
	public void run() {
		Map<String, String> map= new HashMap<String, String>();
		map.put("model", "customer");
		map.put("method", "randomCode");

		// The path is appended to whatever randomImgUrl already holds, so the field must contain
		// the base address before run; for example, base "…/" becomes "…/customer/randomCode".
		findPasswordActivity.randomImgUrl += map.get("model") + "/" + map.get("method");
		// Common parameters join model and method in the same map, so all of them end up in the
		// query string.
		HttpRequest.putCommonParams(map);
		findPasswordActivity.randomImgUrl = CommonUtils.appendParams(findPasswordActivity.randomImgUrl, map);
		PrintLog.printError("FindPasswordActivity", "imgUrl:" + findPasswordActivity.randomImgUrl);
		// RGB_565 stores two bytes per pixel instead of four.
		Picasso.with(findPasswordActivity).load(findPasswordActivity.randomImgUrl).config(Bitmap.Config.RGB_565).into(findPasswordActivity.findPassRandomImg);
		findPasswordActivity.hasRandomgImg = true;
	}
}
