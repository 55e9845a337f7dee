/*
 * Web tests that build on WebTestBase's context, mvc, shiroFilter and loggedIn helper. They cover
 * the CSRF referer check, the XSS filter and its exclusions, comet push through PushServlet and
 * MessageManager, the cached static-resource servlet that InitListener sets up, and multipart
 * upload with its size limit. Several tests call filters and servlets directly with Spring mock
 * objects rather than through MockMvc.
 */
package com.wa.framework.web;

import static org.junit.Assert.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.alibaba.fastjson.JSON;
import com.wa.framework.common.FileUploadUtils;
import com.wa.framework.SimplePage;
import com.wa.framework.common.comet.MessageManager;
import com.wa.framework.common.comet.PushServlet;
import com.wa.framework.common.model.StaticResourceServlet;
import com.wa.framework.listener.InitListener;
import com.wa.framework.log.service.LogService;
import com.wa.framework.security.XssAndSqlFilter;
import com.wa.framework.security.filter.CSRFFilter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.servlet.ServletContextEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.comet.CometEvent;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.*;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;

/** The filters, push, static resources and upload that web.xml and the MVC config join. */
public class JoinedPartsTest extends WebTestBase {
	@Autowired LogService logService;

	@Test
	public void csrfRedirectsForeignRefererExceptContextRoot() throws Exception {
		// A page URL and the bare context root both arrive with a foreign Referer.
		for (String uri : new String[] { "/wa/system/log/log.action", "/wa/" }) {
			MockHttpServletRequest request = new MockHttpServletRequest("GET", uri);
			request.setContextPath("/wa");
			request.addHeader("Referer", "http://evil.example:80/page");
			MockHttpServletResponse response = new MockHttpServletResponse();
			MockFilterChain chain = new MockFilterChain();
			new CSRFFilter().doFilter(request, response, chain);
			// Only the context root passes. Other URLs are redirected to the prohibite page and
			// the chain never runs, which leaves chain.getRequest() null.
			assertEquals(uri.equals("/wa/") ? null : "/wa/prohibite.html", response.getRedirectedUrl());
			assertEquals(uri.equals("/wa/"), chain.getRequest() != null);
		}
	}

	@Test
	public void xssFilterCleansParametersExceptExcludedUrls() throws Exception {
		XssAndSqlFilter xss = new XssAndSqlFilter();
		MockFilterConfig config = new MockFilterConfig();
		// Requests to /login.action are not escaped.
		config.addInitParameter("exclusions", "/login.action");
		xss.init(config);
		// The XSS filter runs before Shiro, so the parameters that get logged are already escaped.
		MockMvc chain = MockMvcBuilders.webAppContextSetup(context).addFilters(xss, shiroFilter).build();
		MockHttpSession session = loggedIn("admin", "admin");
		chain.perform(get("/demo/all.action").param("x", "<script>alert('1')</script>").session(session));
		String id = logService.findLog(new SimplePage(), "admin", null, "全部参数", null, null, null, (byte) 1).getList().get(0).getId();
		// <, > and the single quote come back as HTML entities.
		assertEquals("&lt;script&gt;alert(&#39;1&#39;)&lt;/script&gt;", logService.findParamsByLogId(id).get(0).getParamValue());
		// servletPath is set so the exclusion can match; "<b>" reaches the handler unchanged and
		// comes back as the username request attribute.
		chain.perform(post("/login.action").servletPath("/login.action").param("username", "<b>"))
				.andExpect(request().attribute("username", "<b>"));
	}

	/**
	 * Minimal CometEvent whose type can change between calls and which records whether close was
	 * called.
	 */
	static class Event implements CometEvent {
		final MockHttpServletRequest request = new MockHttpServletRequest();
		final MockHttpServletResponse response = new MockHttpServletResponse();
		EventType type = EventType.BEGIN;
		boolean closed;
		public HttpServletRequest getHttpServletRequest() { return request; }
		public HttpServletResponse getHttpServletResponse() { return response; }
		public EventType getEventType() { return type; }
		public EventSubType getEventSubType() { return null; }
		public void close() { closed = true; }
		public void setTimeout(int timeout) { }
	}

	/**
	 * Sends a BEGIN event, carrying the session user id when one is given, so PushServlet either
	 * keeps the connection or refuses it.
	 */
	static Event begin(String userId) throws Exception {
		Event event = new Event();
		if (userId != null) event.request.getSession().setAttribute("SESSION_USERID", userId);
		new PushServlet().event(event);
		return event;
	}

	/**
	 * Polls up to 500 times at 10 ms, about 5 seconds, because another thread writes the pushed
	 * messages.
	 */
	static void awaitContent(MockHttpServletResponse response, String text) throws Exception {
		for (int i = 0; i < 500 && !response.getContentAsString().contains(text); i++) Thread.sleep(10);
		assertTrue(response.getContentAsString().contains(text));
	}

	@Test
	public void pushWritesQueuedMessagesToOpenConnectionsOnly() throws Exception {
		// BEGIN without a session user closes the connection at once.
		assertTrue(begin(null).closed);
		Event first = begin("pushA"), other = begin("pushB");
		assertFalse(first.closed);
		MessageManager.messageSender.send("pushA", "hello");
		awaitContent(first.response, "hello");
		// An END event closes the connection, so later messages for pushA are not written to it.
		first.type = CometEvent.EventType.END;
		new PushServlet().event(first);
		assertTrue(first.closed);
		Event loggedOut = begin("pushC");
		// An invalidated session followed by ERROR drops this connection too.
		loggedOut.request.getSession().invalidate();
		loggedOut.type = CometEvent.EventType.ERROR;
		new PushServlet().event(loggedOut);
		MessageManager.messageSender.send("pushC", "stale");
		MessageManager.messageSender.send("pushA", "later");
		// "marker" goes to a connection that is still open; waiting for it gives the earlier sends
		// time to be handled before the absence checks run.
		MessageManager.messageSender.send("pushB", "marker");
		awaitContent(other.response, "marker");
		assertFalse(first.response.getContentAsString().contains("later"));
		assertFalse(loggedOut.response.getContentAsString().contains("stale"));
	}

	@Test
	public void cachedStaticResourcesServedUnderTheAlias() throws Exception {
		MockServletContext servletContext = new MockServletContext();
		// InitListener stores the alias InitListener.SR under the servlet-context attribute "rsa".
		new InitListener().contextInitialized(new ServletContextEvent(servletContext));
		assertEquals(InitListener.SR, servletContext.getAttribute("rsa"));
		StaticResourceServlet servlet = new StaticResourceServlet();
		servlet.init(new MockServletConfig(servletContext));
		for (String path : new String[] { "/js/log_list.js", "/js/none.js" }) {
			MockHttpServletRequest request = new MockHttpServletRequest("GET", "/wa/" + InitListener.SR + path);
			// pathInfo holds the part after the alias, which selects the file to serve.
			request.setPathInfo(path);
			MockHttpServletResponse response = new MockHttpServletResponse();
			servlet.service(request, response);
			assertEquals(path.contains("none") ? 404 : 200, response.getStatus());
			// The served log_list.js contains "detailUrl", while the missing file gets a 404 and
			// no such text.
			assertEquals(!path.contains("none"), response.getContentAsString().contains("detailUrl"));
		}
	}

	/**
	 * Hand-built multipart body with boundary "B": a header part, the raw content, then the
	 * closing boundary.
	 */
	static byte[] multipart(String filename, byte[] content) {
		byte[] head = ("--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + filename
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8);
		byte[] tail = "\r\n--B--\r\n".getBytes(StandardCharsets.UTF_8);
		// copyOf pads with zeros to the full length; the two arraycopy calls then place content at
		// head.length and the tail at head.length + content.length.
		byte[] body = Arrays.copyOf(head, head.length + content.length + tail.length);
		System.arraycopy(content, 0, body, head.length, content.length);
		System.arraycopy(tail, 0, body, head.length + content.length, tail.length);
		return body;
	}

	ResultActions upload(MockHttpSession session, String filename, int size) throws Exception {
		return mvc.perform(post("/demo/upload.action").session(session).contentType("multipart/form-data; boundary=B")
				.content(multipart(filename, new byte[size])));
	}

	@Test
	public void uploadStoresFilesAndRefusesOversize() throws Exception {
		MockHttpSession session = loggedIn("admin", "admin");
		String name = JSON.parseObject(upload(session, "a.txt", 3).andExpect(status().isOk()).andReturn()
				.getResponse().getContentAsString()).getJSONArray("success").getJSONObject(0).getString("name");
		// The stored name is digits followed by the original filename.
		assertTrue(name.matches("\\d+a\\.txt"));
		assertEquals(3, new File(DemoController.UPLOAD_BASE + "upload/img/" + name).length());
		// A .jrxml file goes to the reports folder under its own name, not to upload/img.
		upload(session, "r.jrxml", 2).andExpect(status().isOk());
		assertTrue(new File(DemoController.UPLOAD_BASE + "reports/r.jrxml").isFile());
		// One byte over 10 MB is refused with 413, and the model carries the error message.
		upload(session, "big.bin", 10 * 1024 * 1024 + 1).andExpect(status().is(413))
				.andExpect(model().attribute("errorInfo", "上传文件大小不能超过10MB!"));
		MockMultipartFile file = new MockMultipartFile("file", "a.txt", null, new byte[1]);
		// The base path ends in an existing file, so the upload cannot be stored and returns "".
		assertEquals("", FileUploadUtils.upload(file, DemoController.UPLOAD_BASE + "reports/r.jrxml/", "img", true));
	}
}
