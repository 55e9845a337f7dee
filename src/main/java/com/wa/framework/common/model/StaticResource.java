/*
 * StaticResourceServlet writes only the first length bytes of content and sends length as
 * Content-Length, so the two must agree.
 */
package com.wa.framework.common.model;

/**
 * 缓存的静态资源：路径键、内容与长度
 */
public class StaticResource {
	private String key;
	private byte[] content;
	private int length;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
