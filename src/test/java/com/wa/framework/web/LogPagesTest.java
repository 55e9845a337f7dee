/*
 * MockMvc tests, logged in as admin through WebTestBase, for the log pages. They check the
 * DataTables JSON for the request-log list and its parameters, the error page or JSON error when a
 * service throws along with the exception log it leaves, and the operation logs written for
 * MethodDescription handlers and SysLogUtil calls.
 */
package com.wa.framework.web;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wa.framework.SimplePage;
import com.wa.framework.log.model.SysLogLog;
import com.wa.framework.log.model.SysLogParam;
import com.wa.framework.log.service.LogService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

public class LogPagesTest extends WebTestBase {
	@Autowired LogService logService;

	/**
	 * Performs the GET with the session, requires status 200 and parses the body as a JSON object.
	 */
	JSONObject json(MockHttpSession session, String url) throws Exception {
		return JSON.parseObject(mvc.perform(get(url).session(session)).andExpect(status().isOk())
				.andReturn().getResponse().getContentAsString());
	}

	@Test
	public void listAndParamJson() throws Exception {
		MockHttpSession session = loggedIn("admin", "admin");
		Map<String, String[]> params = new HashMap<String, String[]>();
		params.put("k", new String[] { "v" });
		logService.addReqLog("jsonuser", "1.2.3.4", "http://h/x.action", "json", params, (byte) 1);
		// draw is echoed back, and start and length select the first ten rows.
		JSONObject page = json(session, "/system/log/list.action?logType=1&username=jsonuser&draw=3&start=0&length=10");
		assertEquals(3, page.getIntValue("draw"));
		assertEquals(1, page.getIntValue("recordsTotal"));
		assertEquals(1, page.getIntValue("recordsFiltered"));
		JSONObject row = page.getJSONArray("data").getJSONObject(0);
		assertEquals("1.2.3.4", row.getString("ip"));
		String body = mvc.perform(get("/system/log/param.action?id=" + row.getString("id")).session(session))
				.andReturn().getResponse().getContentAsString();
		assertEquals("v", JSON.parseArray(body).getJSONObject(0).getString("paramValue"));
	}

	@Test
	public void serviceFailureIsLoggedAndShownAsErrorPageOrJson() throws Exception {
		MockHttpSession session = loggedIn("admin", "admin");
		// Filters exception logs by method and type from a fixed start date; the count is read
		// first because earlier tests may have logged the same failure.
		String query = "/expLog/list.action?methodName=findParamsByLogId&type=日志查询&startDate=2020-01-01 00:00:00";
		int before = json(session, query).getIntValue("recordsTotal");
		// With no id the service throws. A normal request gets a 500 forwarded to error.jsp with
		// errorInfo in the model.
		mvc.perform(get("/system/log/param.action").session(session)).andExpect(status().isInternalServerError())
				.andExpect(forwardedUrl("/WEB-INF/views/error.jsp")).andExpect(model().attributeExists("errorInfo"));
		JSONObject page = json(session, query);
		assertEquals(before + 1, page.getIntValue("recordsTotal"));
		JSONObject row = page.getJSONArray("data").getJSONObject(0);
		assertEquals("{id:null}", row.getString("logParams"));
		String detail = mvc.perform(get("/expLog/detail.action?expid=" + row.getString("id")).session(session))
				.andReturn().getResponse().getContentAsString();
		// The detail action returns the message as a JSON string, so the body starts with a quote.
		assertTrue(detail.startsWith("\"java.lang.IllegalArgumentException"));

		// The X-Requested-With header marks an AJAX call, which gets a JSON body with success
		// false instead of the error page.
		String ajax = mvc.perform(get("/system/log/param.action").session(session).header("X-Requested-With", "XMLHttpRequest"))
				.andExpect(status().isInternalServerError()).andExpect(content().contentType("application/json"))
				.andReturn().getResponse().getContentAsString();
		assertFalse(JSON.parseObject(ajax).getBooleanValue("success"));
	}

	List<SysLogLog> operationLogs(String accessName) {
		// Operation logs by admin with the given access name, newest first, so callers take index
		// 0 as the latest.
		return logService.findLog(new SimplePage(), "admin", null, accessName, null, null, null, (byte) 1).getList();
	}

	@Test
	public void methodDescriptionAndAddLogWriteOperationLogs() throws Exception {
		MockHttpSession session = loggedIn("admin", "admin");
		// Only "name" is stored: the empty value and "page" are left out even though listed, and
		// "other" is not listed.
		mvc.perform(get("/demo/save.action?name=n1&empty=&page=2&other=o").session(session)).andExpect(status().isOk());
		List<SysLogParam> saved = logService.findParamsByLogId(operationLogs("保存演示").get(0).getId());
		assertEquals(1, saved.size());
		assertEquals("name", saved.get(0).getParamName());
		assertEquals("n1", saved.get(0).getParamValue());

		// Without includeParam, "x" is stored but "rows" is not.
		mvc.perform(get("/demo/all.action?x=1&rows=20").session(session));
		List<SysLogParam> all = logService.findParamsByLogId(operationLogs("全部参数").get(0).getId());
		assertEquals(1, all.size());
		assertEquals("x", all.get(0).getParamName());

		mvc.perform(get("/demo/module.action?y=2").session(session));
		SysLogLog module = operationLogs("演示模块").get(0);
		// The full request URL is recorded, and SysLogUtil.addLog stores no parameters, so the
		// lookup below returns null.
		assertEquals("http://localhost/demo/module.action", module.getAccessUrl());
		assertNull(logService.findParamsByLogId(module.getId()));
	}
}
