package com.belsanex.cn.ganga.base;

import java.nio.charset.StandardCharsets;

public final class IUtils {

	private IUtils() {
	}

	/** @return the bytes as a UTF-8 String */
	public static String bytesToString(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
