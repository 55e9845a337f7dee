/*
 * Extends Shiro's form login filter to reject blank credentials and wrong captchas before any
 * login attempt, to log out the current subject first, and to fill the session after a successful
 * login. Shiro calls onPreHandle, which copies the username, password and captcha flag into
 * request attributes for the login view. It then calls isAccessAllowed and, when that fails,
 * onAccessDenied. Failure messages go to the attribute named by getFailureKeyAttribute. On
 * success, prepare stores the user's menus and request details in the session and binds a
 * SessionListener that logs the later logout.
 */
package com.wa.framework.security.filter;

import com.alibaba.fastjson.JSONArray;
import com.wa.framework.UserIdThreadLocal;
import com.wa.framework.UsernameThreadLocal;
import com.wa.framework.common.ComConstants;
import com.wa.framework.common.IPUtil;
import com.wa.framework.common.PropertyConfigurer;
import com.wa.framework.common.service.CommonService;
import com.wa.framework.common.vo.UserPrivilegeVo;
import com.wa.framework.log.service.LogService;
import com.wa.framework.security.SessionListener;
import com.wa.framework.security.exception.LicenseException;
import com.wa.framework.security.exception.NoPrivilegeAccountException;
import com.wa.framework.security.shiro.CaptchaUtil;
import com.wa.framework.security.user.LoginedUser;
import com.wa.framework.user.model.SysUser;

import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.Subject;
import org.apache.shiro.web.filter.authc.FormAuthenticationFilter;
import org.apache.shiro.web.util.WebUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 在 shiro中自定义的表单登录认证过滤器
 * 
 */
public class CustomFormAuthenticationFilter extends FormAuthenticationFilter {

	private Logger logger = LoggerFactory
			.getLogger(CustomFormAuthenticationFilter.class);

	@Autowired
	private CommonService commonService;

	@Autowired
	private LogService logService;

	/**
	 * This is the name of the request attribute that tells the login view whether a captcha is
	 * required.
	 */
	private String captchaEnabledParam = "captchaEnabled";

	/**
	 * This is the name of the request parameter that carries the captcha text.
	 */
	private String captchaParam = "captcha";
	
	/**
	 * When false, no captcha is checked, and the view learns this through captchaEnabledParam.
	 */
	private boolean captchaEnabled = true;

	@Override
	protected boolean onAccessDenied(ServletRequest request,
			ServletResponse response, Object mappedValue) throws Exception {
		// Returning true continues the chain without attempting a login, so the login view can
		// show the message just stored.
		if (StringUtils.isBlank(getUsername(request))) {
			request.setAttribute(getFailureKeyAttribute(), "用户名不能为空");
			return true;
		} else if (StringUtils.isBlank(getPassword(request))) {
			request.setAttribute(getFailureKeyAttribute(), "密码不能为空");
			return true;
		} else if (captchaEnabled && isLoginSubmission(request, response)
				&& !validateCaptcha(request, response)) {
			// The captcha is checked only for a login submission, as decided by Shiro's
			// isLoginSubmission.
			request.setAttribute(getFailureKeyAttribute(), "验证码为空或错误");
			return true;
		}
		// 先退出当前主体，再执行登录
		SecurityUtils.getSubject().logout();
		// For a login submission the parent runs the login. For a plain visit to the login URL it
		// lets the request through, and for any other URL it redirects to login.
		return super.onAccessDenied(request, response, mappedValue);
	}

	// 在过滤器中校验验证码
	private boolean validateCaptcha(ServletRequest request,
			ServletResponse response) {
		HttpServletRequest httpServletRequest = WebUtils.toHttp(request);
		String captcha = httpServletRequest.getParameter(captchaParam);
		if (StringUtils.isBlank(captcha)) {
			return false;
		}
		// The captcha check is keyed by the HTTP session id.
		return CaptchaUtil.validateCaptcha(httpServletRequest.getSession()
				.getId(), captcha);
	}

	@Override
	public boolean onPreHandle(ServletRequest request, ServletResponse response,
			Object mappedValue) throws Exception {
		request.setAttribute(getUsernameParam(), getUsername(request));
		request.setAttribute(getPasswordParam(), getPassword(request));
		request.setAttribute(captchaEnabledParam, captchaEnabled);
		return super.onPreHandle(request, response, mappedValue);
	}

	@Override
	protected boolean isAccessAllowed(ServletRequest request,
			ServletResponse response, Object mappedValue) {
		// A logged-in user who requests the login URL is logged out and let through, so the login
		// page is shown again.
		if (isLoginRequest(request, response)
				&& getSubject(request, response).isAuthenticated()) {
			getSubject(request, response).logout();
			return true;
		}
		return super.isAccessAllowed(request, response, mappedValue);
	}

	@Override
	protected boolean onLoginSuccess(AuthenticationToken token,
			Subject subject, ServletRequest request, ServletResponse response)
			throws Exception {
		// 登录成功之后的处理
		prepare(subject, request, response);
		// prepare runs before the parent, whose success handling redirects to the success URL.
		return super.onLoginSuccess(token, subject, request, response);
	}

	/**
	 * 登录之后的一些初始化功能
	 */
	private void prepare(Subject subject, ServletRequest request,
			ServletResponse response) {
		Session session = subject.getSession();
		Object principal = subject.getPrincipal();
		// Nothing is prepared unless the principal is a LoginedUser.
		if (principal instanceof LoginedUser) {
			LoginedUser loginedUser = (LoginedUser) principal;
			UsernameThreadLocal.getInstance().setUsername(
					loginedUser.getUserName());
			UserIdThreadLocal.getInstance().setUserId(loginedUser.getUserId());
			// 获取当前登录用户的信息并存入session中
			HttpServletRequest req = (HttpServletRequest) request;
			String basePath = req.getScheme() + "://" + req.getServerName()
					+ ":" + req.getServerPort() + req.getContextPath() + "/";
			SysUser sysUser = commonService.findUserById(loginedUser
					.getUserId());
			List<UserPrivilegeVo> privilegeVos = commonService
					.getUserPrivilege(sysUser);
			JSONArray menus = commonService.getCurrentUserMenu(privilegeVos,
					basePath);
			session.setAttribute("SESSION_USERNAME",
					sysUser.getUsername());
			session.setAttribute("SESSION_USERID",
					sysUser.getId());
			session.setAttribute("SESSION_MENUS", menus);
			session.setAttribute("SUPPORT_POP",
					PropertyConfigurer.getValue("is.support.pop"));
			session.setAttribute("SUPPORT_MESSAGE",
					PropertyConfigurer.getValue("is.support.message"));
			// 获取主访问路径
			session.setAttribute("SESSION_BATHPATH", basePath);
			// 获取当前访问IP地址
			String url = req.getRequestURL().toString();
			String ip = IPUtil.getIpAddress(req);
			session.setAttribute("SESSION_IP", ip);
			// SESSION_IP and SESSION_BATHPATH are set before the listener is bound, because its
			// valueBound reads them from the session.
			SessionListener sessionListener = new SessionListener();
			req.getSession().setAttribute("sessionListener", sessionListener);

			// The logged URL is the full request URL of the login submission.
			logService.addReqLog(loginedUser.getUserName(), ip, url, "用户登录",
					ComConstants.LOG_TYPE_LOGIN);

		}

	}

	/**
	 * 根据异常显示不同的错误信息
	 */
	@Override
	protected void setFailureAttribute(ServletRequest request,
			AuthenticationException ae) {
		String error = null;
		if (ae instanceof UnknownAccountException) {
			// An unknown account and a wrong password give the same text, so the page does not
			// reveal which of the two failed.
			error = "账号或密码错误";
		} else if (ae instanceof IncorrectCredentialsException) {
			error = "账号或密码错误";
		} else if (ae instanceof DisabledAccountException) {
			error = "账号被禁用";
		} else if (ae instanceof NoPrivilegeAccountException) {
			error = "账号未授权，请联系管理员进行授权";
		} else if (ae instanceof LicenseException) {
			error = "您的license无效或者已经过期，请联系管理员!";
		} else {
			error = "未知错误，请联系管理员";
			// Unexpected exceptions are logged, at error level, only when debug logging is on.
			if (logger.isDebugEnabled()) {
				logger.error(ae.getMessage(), ae);
			}
		}

		request.setAttribute(getFailureKeyAttribute(), error);
	}

	public boolean isCaptchaEnabled() {
		return captchaEnabled;
	}

	public void setCaptchaEnabled(boolean captchaEnabled) {
		this.captchaEnabled = captchaEnabled;
	}
	
	public String getCaptchaEnabledParam() {
		return captchaEnabledParam;
	}

	public void setCaptchaEnabledParam(String captchaEnabledParam) {
		this.captchaEnabledParam = captchaEnabledParam;
	}

	public String getCaptchaParam() {
		return captchaParam;
	}

	public void setCaptchaParam(String captchaParam) {
		this.captchaParam = captchaParam;
	}
	
}
