/*
 * Builds JSON response strings, either by delegating serialization to PageUtils or by assembling a
 * two-field result object.
 */
package com.wa.framework.util.easyui;

import com.alibaba.fastjson.JSONObject;
import com.wa.framework.common.PageUtils;

/**
 * 返回给前台的JSON
 */
public class ResponseUtils {
	public static String toJSONString(Object obj) {
		return PageUtils.toJSONString(obj);
	}

	/**
	 * {"success":..., "msg":...}
	 */
	public static String buildResultJson(boolean success, String msg) {
		JSONObject json = new JSONObject();
		// For example, buildResultJson(false, "err") yields {"success":false,"msg":"err"}.
		json.put("success", success);
		json.put("msg", msg);
		return json.toJSONString();
	}
}
