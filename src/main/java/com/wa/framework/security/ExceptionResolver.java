/*
 * Turns any exception that reaches Spring MVC into a status code and a user-facing message. It
 * then answers with a JSON body for AJAX requests or with the "error" view for the rest.
 * Upload-size and authorization failures get their own status and text, unauthenticated requests
 * are redirected to the login action, and only the remaining exceptions are logged.
 */
package com.wa.framework.security;

import com.wa.framework.common.CommonUtil;
import com.wa.framework.util.easyui.ResponseUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authz.UnauthenticatedException;
import org.apache.shiro.authz.UnauthorizedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MaxUploadSizeExceededException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.AbstractHandlerExceptionResolver;

/**
 * 异常处理类，所有未处理的异常，在此统一归集处理
 * 
 */
public class ExceptionResolver extends AbstractHandlerExceptionResolver {

	private static final String ERROR_INFO = "errorInfo";

	private static final String ERROR_HANDLED_HEADER = "errorHandled";

	private static final Logger logger = LoggerFactory
			.getLogger(ExceptionResolver.class);

	@Override
	protected ModelAndView doResolveException(HttpServletRequest request,
			HttpServletResponse response, Object handler, Exception ex) {
		// 标记本次请求已经被异常解析器处理
		response.addHeader(ERROR_HANDLED_HEADER, ERROR_HANDLED_HEADER);
		// 默认状态码为500
		response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		String error = "系统出现未知错误，请联系管理员！";
		// 异常分类处理
		if (ex instanceof MaxUploadSizeExceededException) {
			response.setStatus(HttpServletResponse.SC_REQUEST_ENTITY_TOO_LARGE);
			String size = CommonUtil
					.getMbDesc(((MaxUploadSizeExceededException) ex)
							.getMaxUploadSize());
			error = "上传文件大小不能超过" + size + "!";
		} else if (ex instanceof UnauthorizedException) {
			// 403代表无权限
			response.setStatus(HttpServletResponse.SC_FORBIDDEN);
			error = "您没有权限访问此页面！";
		} else if (ex instanceof UnauthenticatedException) {
			// 403代表无权限
			response.setStatus(HttpServletResponse.SC_FORBIDDEN);
			ModelAndView modelAndView = new ModelAndView("redirect:/login.action");
			return modelAndView;
		} else {
			// 未知错误则统一输出
			logger.error(ex.getMessage(), ex);
		}
		// 请求类型
		if (null != request.getHeader("X-Requested-With")) {
			// 标志本次请求为AJAX
			response.setContentType("application/json");
			try {
				response.getWriter().write(
						ResponseUtils.buildResultJson(false, error));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			// An empty ModelAndView tells Spring the exception is handled and there is nothing to
			// render, since the JSON body has already been written.
			return new ModelAndView();
		}
		// 常规请求，跳转到错误页面
		ModelAndView modelAndView = new ModelAndView("error");
		// The error view reads the message under the errorInfo key.
		modelAndView.addObject(ERROR_INFO, error);
		return modelAndView;
	}

}
