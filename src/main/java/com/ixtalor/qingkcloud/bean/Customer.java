/*
 * Read-only holder for a customer reply: a top-level image plus a nested Body with token, id, name
 * and its own image. There are no setters or constructor, so fields stay null unless filled
 * reflectively.
 */
package com.ixtalor.qingkcloud.bean;

public class Customer {
	private String customerImg;
	private Body body;

	public String getCustomerImg() { return customerImg; }
	public Body getBody() { return body; }

	public static class Body {
		private String token, customerId, customerName, customerImg;

		public String getToken() { return token; }
		public String getCustomerId() { return customerId; }
		public String getCustomerName() { return customerName; }
		public String getCustomerImg() { return customerImg; }
	}
}
