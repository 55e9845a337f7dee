/*
 * Passes every parameter value read through getParameter, getParameterValues or getParameterMap
 * through one escaping function. Parameter names stay as they are, and the wrapped request is left
 * unchanged.
 */
package com.wa.framework.security;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * 清洗参数值：转义HTML特殊字符与单引号，去掉javascript:与SQL注释
 */
public class XssAndSqlHttpServletRequestWrapper extends HttpServletRequestWrapper {

	public XssAndSqlHttpServletRequestWrapper(HttpServletRequest request) {
		super(request);
	}

	@Override
	public String getParameter(String name) {
		return clean(super.getParameter(name));
	}

	@Override
	public String[] getParameterValues(String name) {
		return clean(super.getParameterValues(name));
	}

	@Override
	public Map<String, String[]> getParameterMap() {
		// Builds a new map on every call, keeping the original key order.
		Map<String, String[]> map = new LinkedHashMap<String, String[]>();
		for (Map.Entry<String, String[]> entry : super.getParameterMap().entrySet()) {
			map.put(entry.getKey(), clean(entry.getValue()));
		}
		return map;
	}

	private static String[] clean(String[] values) {
		if (values == null) {
			return null;
		}
		String[] cleaned = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			cleaned[i] = clean(values[i]);
		}
		return cleaned;
	}

	static String clean(String value) {
		if (value == null) {
			return null;
		}
		// & is replaced first so the entities added by later steps are not escaped again: a<b
		// becomes a&lt;b, not a&amp;lt;b.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;")
				.replaceAll("(?i)javascript:", "").replace("--", "");
	}
}
