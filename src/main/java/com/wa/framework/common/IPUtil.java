/*
 * Finds the client address by checking proxy headers in a fixed order, and falls back to the
 * socket's remote address.
 */
package com.wa.framework.common;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 取得客户端IP，经过代理时取代理头中的第一个地址
 */
public class IPUtil {
	private static final String[] HEADERS = { "X-Forwarded-For", "Proxy-Client-IP", "WL-Proxy-Client-IP" };

	public static String getIpAddress(HttpServletRequest request) {
		for (String header : HEADERS) {
			String ip = request.getHeader(header);
			// Blank values and the literal word unknown, in any case, move on to the next header.
			if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
				return ip.split(",")[0].trim();
			}
		}
		return request.getRemoteAddr();
	}
}
