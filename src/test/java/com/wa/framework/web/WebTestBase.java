/*
 * Builds a MockMvc over the web application context with the Shiro filter in front, so every
 * request passes that filter before the MVC layer. Subclasses use login to post credentials with a
 * captcha made for that session's id, and newSession to pick up the session the filter left on the
 * request. loggedIn chains the licence flag, a login and newSession. setUp runs before each test,
 * but the licence flag lives in a shared singleton map that setUp does not reset.
 */
package com.wa.framework.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.wa.framework.common.ComConstants;
import com.wa.framework.security.shiro.CaptchaUtil;
import com.wa.framework.util.SingletonMap;

import javax.servlet.Filter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/** The root and MVC contexts of web.xml, with the Shiro filter in front. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({ @ContextConfiguration("classpath:spring/applicationContext*.xml"),
		@ContextConfiguration("classpath:spring/spring-mvc.xml") })
public abstract class WebTestBase {
	@Autowired WebApplicationContext context;
	@Autowired Filter shiroFilter;
	MockMvc mvc;

	@Before
	public void setUp() {
		// Adding the Shiro filter makes authentication and permission checks run as in web.xml.
		mvc = MockMvcBuilders.webAppContextSetup(context).addFilters(shiroFilter).build();
	}

	/** Tests behind the licence check put true into SingletonMap themselves. */
	static void passLicence() {
		// Sets the licence flag directly, so the login filter treats the licence as valid without
		// any licence check.
		SingletonMap.getInstance().put(ComConstants.IS_VALID_LICENSE, true);
	}

	ResultActions login(MockHttpSession session, String username, String password) throws Exception {
		// The captcha is generated for this session's id, so it only passes when that same session
		// is sent with the request.
		return mvc.perform(post("/login.action").session(session).param("username", username)
				.param("password", password).param("captcha", CaptchaUtil.createCaptcha(session.getId())));
	}

	/** The filter ends the session it was given and signs in on a new one. */
	static MockHttpSession newSession(ResultActions login) {
		// getSession(false) returns null instead of creating a session, which is how a refused
		// login shows that no session is left.
		return (MockHttpSession) login.andReturn().getRequest().getSession(false);
	}

	MockHttpSession loggedIn(String username, String password) throws Exception {
		// The flag must be set before the login, or the licence check refuses it.
		passLicence();
		return newSession(login(new MockHttpSession(), username, password));
	}
}
