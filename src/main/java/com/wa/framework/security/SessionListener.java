/*
 * Writes a logout entry to the request log when this listener is removed from the HTTP session.
 * The user name, IP and base path are captured when it is bound, so the logout entry does not read
 * the session again. The login filter stores SESSION_IP and SESSION_BATHPATH before it binds the
 * listener.
 */
package com.wa.framework.security;

import com.wa.framework.common.ComConstants;
import com.wa.framework.common.CommonUtil;
import com.wa.framework.log.service.LogService;
import com.wa.framework.web.SpringContext;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionListener implements HttpSessionBindingListener {
	private Logger logger = LoggerFactory.getLogger(SessionListener.class);

	private String username = "";
	private String ip = "";
	private String basePath = "";

	public void valueBound(HttpSessionBindingEvent event) {
		username = CommonUtil.getCurrentUserName();
		ip = (String) event.getSession().getAttribute("SESSION_IP");
		basePath = (String) event.getSession().getAttribute("SESSION_BATHPATH") ;
	}

	public void valueUnbound(HttpSessionBindingEvent event) {
		try {
			LogService logService = (LogService) SpringContext
					.getBean("logService");
			logService.addReqLog(username, ip, basePath + "logout.action", "用户退出",
					ComConstants.LOG_TYPE_LOGIN);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
}
