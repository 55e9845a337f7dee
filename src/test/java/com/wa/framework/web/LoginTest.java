/*
 * Drives the login, logout and log-page permission flow through MockMvc and the Shiro filter set
 * up in WebTestBase. Refused logins are judged by the message left in the shiroLoginFailure
 * request attribute, and good logins by the session they fill. Tests that must get past the
 * licence check call passLicence or loggedIn first. Users and roles are added through baseService,
 * and log entries are counted through logService before and after an action, so assertions compare
 * counts and not totals.
 */
package com.wa.framework.web;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.alibaba.fastjson.JSONArray;
import com.wa.framework.SimplePage;
import com.wa.framework.common.service.CommonService;
import com.wa.framework.log.model.SysLogLog;
import com.wa.framework.log.service.LogService;
import com.wa.framework.service.BaseService;
import com.wa.framework.user.model.SysPrivilege;
import com.wa.framework.user.model.SysRole;
import com.wa.framework.user.model.SysUser;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

public class LoginTest extends WebTestBase {
	static final String FAILURE = "shiroLoginFailure";
	@Autowired CommonService commonService;
	@Autowired LogService logService;
	@Autowired BaseService baseService;

	/**
	 * Fetches one page of log entries filtered by username and access name only; the other filters
	 * are null and the type byte is 0.
	 */
	List<SysLogLog> logs(String username, String accessName) {
		return logService.findLog(new SimplePage(), username, null, accessName, null, null, null, (byte) 0).getList();
	}

	@Test
	public void loginPageAndCaptcha() throws Exception {
		mvc.perform(get("/login.action")).andExpect(status().isOk()).andExpect(forwardedUrl("/WEB-INF/views/login.jsp"))
				.andExpect(request().attribute("captchaEnabled", true));
		mvc.perform(get("/captcha.action")).andExpect(status().isOk()).andExpect(content().contentType("image/png"));
	}

	@Test
	public void refusedBeforeTheAccount() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// Each refusal in this test comes before any account lookup: a missing username, then a
		// missing password, then a bad captcha with valid credentials.
		mvc.perform(post("/login.action").param("password", "admin")).andExpect(request().attribute(FAILURE, "用户名不能为空"));
		mvc.perform(post("/login.action").param("username", "admin")).andExpect(request().attribute(FAILURE, "密码不能为空"));
		mvc.perform(post("/login.action").session(session).param("username", "admin").param("password", "admin")
				.param("captcha", "wrong")).andExpect(request().attribute(FAILURE, "验证码为空或错误"));
		// After initLicense, a login with a correct captcha is refused on the licence, and no live
		// session is left on the request.
		commonService.initLicense();
		assertNull(newSession(login(session, "admin", "admin")
				.andExpect(request().attribute(FAILURE, "您的license无效或者已经过期，请联系管理员!"))
				.andExpect(forwardedUrl("/WEB-INF/views/login.jsp"))));
	}

	@Test
	public void accountRulesBehindTheLicence() throws Exception {
		passLicence();
		baseService.add(user("dis", false));
		baseService.add(user("nopriv", true));
		// An unknown user and a wrong password get the same message, so the reply does not tell
		// which one failed.
		login(new MockHttpSession(), "nobody", "x").andExpect(request().attribute(FAILURE, "账号或密码错误"));
		login(new MockHttpSession(), "admin", "wrong").andExpect(request().attribute(FAILURE, "账号或密码错误"));
		// Both users have password pw; the enabled one with no roles fails on authorisation
		// instead.
		login(new MockHttpSession(), "dis", "pw").andExpect(request().attribute(FAILURE, "账号被禁用"));
		login(new MockHttpSession(), "nopriv", "pw").andExpect(request().attribute(FAILURE, "账号未授权，请联系管理员进行授权"));
	}

	/**
	 * Builds an unsaved user with password pw, the given enabled flag and no roles.
	 */
	static SysUser user(String name, boolean enabled) {
		SysUser user = new SysUser();
		user.setUsername(name);
		user.setPassword("pw");
		user.setEnabled(enabled);
		return user;
	}

	@Test
	public void goodLoginFillsTheSessionAndLogs() throws Exception {
		passLicence();
		int before = logs("admin", "用户登录").size();
		// newSession is needed because the filter signs in on a new session, not the one passed
		// in.
		MockHttpSession session = newSession(login(new MockHttpSession(), "admin", "admin").andExpect(redirectedUrl("/main.action")));
		assertEquals("admin", session.getAttribute("SESSION_USERNAME"));
		assertEquals("u1", session.getAttribute("SESSION_USERID"));
		JSONArray menus = (JSONArray) session.getAttribute("SESSION_MENUS");
		// The first menu node is expected to hold three children for admin.
		assertEquals(3, menus.getJSONObject(0).getJSONArray("children").size());
		// A successful login adds exactly one login entry for admin.
		assertEquals(before + 1, logs("admin", "用户登录").size());
		mvc.perform(get("/main.action").session(session)).andExpect(forwardedUrl("/WEB-INF/views/main.jsp"));
	}

	@Test
	public void logoutEndsTheSessionAndLogs() throws Exception {
		MockHttpSession session = loggedIn("admin", "admin");
		// The count is taken after loggedIn, so the login entry is not counted here.
		int before = logs("admin", "用户退出").size();
		mvc.perform(get("/logout.action").session(session)).andExpect(redirectedUrl("/login.action"));
		// The session used for the request is itself invalidated.
		assertTrue(session.isInvalid());
		assertEquals(before + 1, logs("admin", "用户退出").size());
	}

	@Test
	public void notSignedInGoesToLogin() throws Exception {
		// Without a session the log page redirects to login instead of answering.
		mvc.perform(get("/system/log/log.action")).andExpect(redirectedUrl("/login.action"));
	}

	/** A user whose role holds only the login log permission. */
	@Test
	public void logPagesNeedTheirPermission() throws Exception {
		MockHttpSession admin = loggedIn("admin", "admin");
		// logType in the model is 0 for the login log page and 1 for the operation log page.
		mvc.perform(get("/system/log/log.action").session(admin)).andExpect(status().isOk())
				.andExpect(view().name("/sys/log/log_list")).andExpect(model().attribute("logType", 0));
		mvc.perform(get("/system/log/operationlog.action").session(admin)).andExpect(model().attribute("logType", 1));
		mvc.perform(get("/expLog/expLog.action").session(admin)).andExpect(view().name("/sys/log/exp_log_list"));

		// The role holds only privilege p1, which is expected to open the login log pages and
		// nothing else.
		SysRole role = new SysRole(null, "只看登录日志", null, null, null, null, null);
		role.getPrivileges().add(new SysPrivilege("p1"));
		baseService.add(role);
		SysUser limited = user("limited", true);
		limited.getRoles().add(role);
		baseService.add(limited);
		MockHttpSession session = loggedIn("limited", "pw");
		mvc.perform(get("/system/log/log.action").session(session)).andExpect(status().isOk());
		mvc.perform(get("/system/log/list.action?logType=0").session(session)).andExpect(status().isOk());
		// A denied page answers 403 and forwards to the error view rather than redirecting.
		mvc.perform(get("/system/log/operationlog.action").session(session)).andExpect(status().isForbidden())
				.andExpect(forwardedUrl("/WEB-INF/views/error.jsp"));
		mvc.perform(get("/expLog/expLog.action").session(session)).andExpect(status().isForbidden());
	}
}
