/*
 * Integration tests that start the Spring root context and exercise services against the database.
 * They cover inserting request logs and paging them with filters, looking up parameters by log id,
 * exception logging when a service throws, audit stamps on save, user, menu and department lookups
 * with the tree JSON, and writing the license flag into SingletonMap. Rows written by one test
 * stay visible to the others, so assertions rely on distinctive usernames or compare a count taken
 * before with one taken after.
 */
package com.wa.framework;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wa.framework.common.ComConstants;
import com.wa.framework.common.service.CommonService;
import com.wa.framework.log.model.ExceptionLog;
import com.wa.framework.log.model.SysLogLog;
import com.wa.framework.log.model.SysLogParam;
import com.wa.framework.log.service.ExceptionLogService;
import com.wa.framework.log.service.LogService;
import com.wa.framework.security.user.LoginUserInfo;
import com.wa.framework.service.BaseService;
import com.wa.framework.user.model.SysDepartment;
import com.wa.framework.user.model.SysUser;
import com.wa.framework.util.SingletonMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The data layer through the root context, as the web application starts it. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:spring/applicationContext*.xml")
public class DataLayerTest {
	@Autowired LogService logService;
	@Autowired ExceptionLogService exceptionLogService;
	@Autowired BaseService baseService;
	@Autowired CommonService commonService;

	/**
	 * Builds a one-based page request; page(2, 1) asks for the second row on its own.
	 */
	static Page page(int currentPage, int pageSize) {
		Page page = new SimplePage();
		page.setCurrentPage(currentPage);
		page.setPageSize(pageSize);
		return page;
	}

	/**
	 * Keeps the order findLog returns, so comparing lists also checks newest-first ordering.
	 */
	List<String> users(Pageable<SysLogLog> result) {
		List<String> names = new ArrayList<String>();
		for (SysLogLog log : result.getList()) names.add(log.getUsername());
		return names;
	}

	@Test
	public void logListFiltersOnBothPaths() throws Exception {
		// One second back, so the three logs written next are all later than this start date.
		Date before = new Date(System.currentTimeMillis() - 1000);
		logService.addReqLog("dl_x", "10.0.0.1", "http://h/a.action", "甲", (byte) 1);
		// The short sleeps give each log its own timestamp, which makes the newest-first order
		// below well defined.
		Thread.sleep(5);
		logService.addReqLog("dlAx", "10.0.0.2", "http://h/b.action", "乙", (byte) 1);
		Thread.sleep(5);
		// This log uses logType 0 and has % in its name, which exercises the literal-match path
		// and the type filter.
		logService.addReqLog("DL%x", "10.0.0.3", "http://h/c.action", "丙", (byte) 0);
		// plain input: case-insensitive contains, newest first, logType
		assertEquals(Collections.singletonList("dlAx"), users(logService.findLog(page(1, 10), "dla", null, null, null, null, null, (byte) 1)));
		// Two type-1 logs contain "dl" and fall after the start date.
		assertEquals(2, logService.findLog(page(1, 10), "dl", null, null, null, before, null, (byte) 1).getTotalRecords());
		// Page 2 of size 1, newest first, holds the older log "dl_x", while the total still counts
		// both.
		Pageable<SysLogLog> second = logService.findLog(page(2, 1), "dl", null, null, null, before, null, (byte) 1);
		assertEquals(2, second.getTotalRecords());
		assertEquals(Collections.singletonList("dl_x"), users(second));
		// % and _ take the HQL path and match literally as a contains, with the other text, logType and date filters
		assertEquals(Collections.singletonList("dl_x"), users(logService.findLog(page(1, 10), "l_", null, null, null, null, null, (byte) 1)));
		assertEquals(0, logService.findLog(page(1, 10), "dl_x", "10.0.0.2", null, null, null, null, (byte) 1).getTotalRecords());
		// The IP, access-name and URL filters are contains matches too; the URL one ignores case,
		// so "A.ACT" finds "a.action".
		assertEquals(Collections.singletonList("dl_x"), users(logService.findLog(page(1, 10), "dl_x", "0.0.1", "甲", "A.ACT", null, null, (byte) 1)));
		assertEquals(Collections.singletonList("DL%x"), users(logService.findLog(page(1, 10), "DL%x", null, null, null, null, null, (byte) 0)));
		// The same literal name with logType 1 finds nothing, because that log has type 0.
		assertEquals(0, logService.findLog(page(1, 10), "DL%x", null, null, null, null, null, (byte) 1).getTotalRecords());
		// An end date before the log's time excludes it.
		assertEquals(0, logService.findLog(page(1, 10), "dl_x", null, null, null, null, before, (byte) 1).getTotalRecords());
		// A start date of now is later than every log written above.
		assertEquals(0, logService.findLog(page(1, 10), null, "10.0.0.2", null, null, new Date(), null, (byte) 1).getTotalRecords());
		assertEquals(1, logService.findLog(page(1, 10), null, "0.0.2", "乙", "b.act", before, new Date(), (byte) 1).getTotalRecords());
	}

	@Test
	public void logParametersById() {
		// One parameter that carries two values.
		java.util.Map<String, String[]> params = new java.util.HashMap<String, String[]>();
		params.put("q", new String[] { "v1", "v2" });
		logService.addReqLog("pu", "ip", "http://h/p.action", "参数", params, (byte) 1);
		// Takes the newest log with user "pu" and this access name.
		SysLogLog log = logService.findLog(page(1, 1), "pu", null, "参数", null, null, null, (byte) 1).getList().get(0);
		List<SysLogParam> found = logService.findParamsByLogId(log.getId());
		// Only one row, holding "v1", so only the first value of a multi-valued parameter is
		// stored.
		assertEquals(1, found.size());
		assertEquals("q", found.get(0).getParamName());
		assertEquals("v1", found.get(0).getParamValue());
		// An unknown id yields null, not an empty list, so callers must check for null.
		assertNull(logService.findParamsByLogId("none"));
	}

	@Test
	public void throwingServiceCallLeavesExceptionLog() {
		// Counted first because earlier tests or runs may already have logged the same failure.
		int before = exceptionLogService.findLogs(page(1, 10), "日志查询", "findParamsByLogId", null, null).getTotalRecords();
		try {
			// A null id makes the service throw IllegalArgumentException; the exception reaches
			// the caller and is also recorded as an exception log.
			logService.findParamsByLogId(null);
			fail("expected the exception");
		} catch (IllegalArgumentException expected) {
		}
		Pageable<ExceptionLog> logs = exceptionLogService.findLogs(page(1, 10), "日志查询", "findParamsByLogId", null, null);
		assertEquals(before + 1, logs.getTotalRecords());
		ExceptionLog log = logs.getList().get(0);
		// The newest entry stores the arguments as "{id:null}" and a message that starts with the
		// exception class name.
		assertEquals("{id:null}", log.getLogParams());
		assertTrue(log.getMessage().startsWith("java.lang.IllegalArgumentException"));
		assertEquals(log.getMessage(), exceptionLogService.getDetail(log.getId()).getMessage());
		// the HQL path matches the underscore literally
		assertEquals(0, exceptionLogService.findLogs(page(1, 10), null, "find_ParamsByLogId", null, null).getTotalRecords());
		// Written directly so that the literal-underscore match below has a row to find.
		ExceptionLog typed = new ExceptionLog();
		typed.setType("类_型");
		typed.setMethodName("mx");
		typed.setLogDate(new Date());
		baseService.add(typed);
		// "_" matches the literal underscore in "类_型", and "MX" matches "mx" regardless of case.
		assertEquals(1, exceptionLogService.findLogs(page(1, 10), "_", "MX", null, null).getTotalRecords());
		// Both filters must match: the type fits, but "find" is not found in "mx".
		assertEquals(0, exceptionLogService.findLogs(page(1, 10), "类_型", "find", null, null).getTotalRecords());
		// A start date of now excludes the rows logged earlier in this test.
		assertEquals(0, exceptionLogService.findLogs(page(1, 10), null, "find", new Date(), null).getTotalRecords());
	}

	@Test
	public void auditStampsOnSaveAndUpdate() {
		// Only the name is given; the null id is filled in by the save and read back through
		// dept.getId().
		SysDepartment dept = new SysDepartment(null, "审计部", null, null, null, null, null);
		baseService.add(dept);
		SysDepartment saved = commonService.findDeptById(dept.getId());
		assertNotNull(saved.getCreateDate());
		// A save made outside a web request records a single space as creator, and updateDate
		// stays null until a later save.
		assertEquals(" ", saved.getCreateBy());
		assertNull(saved.getUpdateDate());
		saved.setDescription("changed");
		// add also serves as update: saving an existing row sets updateDate.
		baseService.add(saved);
		assertNotNull(commonService.findDeptById(dept.getId()).getUpdateDate());
	}

	@Test
	public void commonServiceLookupsMenusAndTree() {
		// Relies on seed data: an "admin" user with role "r1" and three privileges, a menu tree
		// containing m13, and department d1.
		SysUser admin = commonService.findUserWithName("admin");
		assertEquals("admin", commonService.findUserById(admin.getId()).getUsername());
		assertNull(commonService.findLoginUserInfoByName("nobody"));
		LoginUserInfo info = commonService.findLoginUserInfoByName("admin");
		assertEquals(3, info.getPrivileges().size());
		assertEquals(Collections.singletonList("r1"), info.getRoleIds());

		// Each menu URL is the base URL given here plus the menu's own path.
		JSONArray menus = commonService.getCurrentUserMenu(info.getPrivileges(), "http://h/wa/");
		assertEquals(1, menus.size());
		JSONArray children = menus.getJSONObject(0).getJSONArray("children");
		assertEquals("http://h/wa/system/log/log.action", children.getJSONObject(0).getString("url"));
		assertEquals("异常日志", children.getJSONObject(2).getString("text"));
		// The list built for menu m13 holds two menus.
		assertEquals(2, commonService.getParentMenus(new ArrayList<com.wa.framework.user.model.SysMenu>(), "m13").size());

		SysDepartment child = new SysDepartment(null, "分部", null, null, null, null, null);
		child.setParent(commonService.findDeptById("d1"));
		baseService.add(child);
		// The new child placed under d1 yields two departments.
		assertEquals(2, commonService.getParentDepartments(new ArrayList<SysDepartment>(), child.getId()).size());
		JSONObject root = findNode(JSON.parseArray(commonService.getTreeJson()), "d1");
		// d1 is reported with state TREE_CLOSED yet still carries its children, the new one among
		// them.
		assertEquals(ComConstants.TREE_CLOSED, root.getString("state"));
		assertNotNull(findNode(root.getJSONArray("children"), child.getId()));
	}

	/**
	 * Scans one level only, without descending, and returns null when the id is absent.
	 */
	static JSONObject findNode(JSONArray nodes, String id) {
		for (int i = 0; i < nodes.size(); i++) {
			if (id.equals(nodes.getJSONObject(i).getString("id"))) return nodes.getJSONObject(i);
		}
		return null;
	}

	@Test
	public void initLicenseStoresFalseThroughTheStandIn() {
		// Preset to true so the assertion proves that initLicense overwrote the flag with FALSE.
		SingletonMap.getInstance().put(ComConstants.IS_VALID_LICENSE, true);
		commonService.initLicense();
		assertEquals(Boolean.FALSE, SingletonMap.getInstance().get(ComConstants.IS_VALID_LICENSE));
	}
}
