/*
 * Returns a top-level member of a JSON object as JSON text, so strings keep their quotes; a
 * missing key gives null.
 */
package com.ixtalor.qingkcloud.helper;

import com.google.gson.*;

public class GsonUtils {
	public static String getNoteJsonString(String json, String key) {
		JsonElement node = JsonParser.parseString(json).getAsJsonObject().get(key);
		return node == null ? null : node.toString();
	}
}
