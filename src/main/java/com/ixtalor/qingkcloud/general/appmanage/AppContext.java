/*
 * Application subclass that stores itself in a static field during onCreate so that static helpers
 * can reach a Context. It supplies values sent with each request: a timestamp in seconds, the
 * version name and a persisted device id. The static methods need onCreate to have run first.
 */
package com.ixtalor.qingkcloud.general.appmanage;

import android.app.Application;

import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.UUID;

public class AppContext extends Application {
	private static AppContext instance;
	private String customerHeadImg;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static AppContext getInstance() {
		return instance;
	}

	public void setCustomerHeadImg(String customerHeadImg) {
		this.customerHeadImg = customerHeadImg;
	}

	public static String timestamp() {
		// Seconds, not milliseconds: 1700000123456 ms gives "1700000123".
		return System.currentTimeMillis() / 1000 + "";
	}

	public static String version() {
		try {
			return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any failure, including a null instance, yields an empty version string instead of
			// throwing.
			return "";
		}
	}

	public static String uid() {
		// The id is generated on the first call and reused afterwards, because a missing key reads
		// back as an empty string.
		if (SharedPreUtils.getPreStringInfo(instance, "udid").isEmpty()) {
			SharedPreUtils.setStringToPre(instance, "udid", UUID.randomUUID().toString());
		}
		return SharedPreUtils.getPreStringInfo(instance, "udid");
	}
}
