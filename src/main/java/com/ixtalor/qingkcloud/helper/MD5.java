/*
 * Hex MD5 of the text's UTF-8 bytes; checked exceptions are rethrown as IllegalStateException.
 */
package com.ixtalor.qingkcloud.helper;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5 {
	public static String GetMD5Code(String text) {
		try {
			// %032x restores the leading zeros that BigInteger drops, giving always 32 lowercase
			// hex characters.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
