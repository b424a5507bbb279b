/*
 * Form-encodes each key and value as UTF-8 and joins them into one query string in the map's
 * iteration order.
 */
package com.pelvavik.Extension;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {

	/** @return the params as a URL-encoded query: key=value&key=value */
	public static String strToUrl(Map<String, String> params) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The separator goes only between pairs, so entries a=1 then b="x y" give
				// a=1&b=x+y, and an empty map gives an empty string.
				if (query.length() > 0) {
					query.append("&");
				}
				query.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}
}
