/*
 * Immutable signed-in user made of a channel user id, product code, channel id and token. Each
 * value is fixed by the constructor and exposed by a getter, with no null check.
 */
package com.belsanex.cn.ganga.helper;

public final class SFOnlineUser {
	private final String channelUserId;
	private final String productCode;
	private final String channelId;
	private final String token;

	public SFOnlineUser(String channelUserId, String productCode, String channelId, String token) {
		this.channelUserId = channelUserId;
		this.productCode = productCode;
		this.channelId = channelId;
		this.token = token;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getToken() {
		return token;
	}
}
