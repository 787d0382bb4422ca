/*
 * Read-only holder for one news item (title, details page URL and icon), filled by Gson in
 * NewsDetailCallback.
 */
package com.ixtalor.qingkcloud.bean;

public class NewsBlogBean {
	private String newsTitle, detailsUrl, icon;

	public String getNewsTitle() { return newsTitle; }
	public String getDetailsUrl() { return detailsUrl; }
	public String getIcon() { return icon; }
}
