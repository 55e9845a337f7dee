/*
 * Static, process-wide store of one current code per session ID. Creating a code replaces that
 * session's code, and validating removes it whether or not it matches, so each code gets a single
 * try.
 */
package com.wa.framework.security.shiro;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 验证码：按会话ID发放，校验一次后作废，不区分大小写
 */
public class CaptchaUtil {
	private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();

	public static String createCaptcha(String sessionId) {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			// Four picks from 32 characters give 32^4 = 1,048,576 possible codes.
			code.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		CODES.put(sessionId, code.toString());
		return code.toString();
	}

	public static boolean validateCaptcha(String sessionId, String code) {
		String expected = CODES.remove(sessionId);
		return expected != null && expected.equalsIgnoreCase(code);
	}
}
