/*
 * Checks the host in each request's Referer header against the server name. When they differ, only
 * the application root is let through and every other path is redirected to prohibite.html.
 * Requests without a referer are not checked.
 */
package com.wa.framework.security.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * CSRF过滤器
 * 
 */
public class CSRFFilter implements Filter {
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse resp = (HttpServletResponse) response;
		String referer = req.getHeader("Referer");
		String name = req.getServerName();
		if (StringUtils.isNotBlank(referer)) {
			// 获得referer的主机名
			int start = referer.indexOf("//");
			if (start >= 0) {
				referer = referer.substring(start + 2);
				int end = referer.indexOf("/");
				if (end >= 0) {
					referer = referer.substring(0, end);
					end = referer.indexOf(":");
					if (end >= 0) {
						referer = referer.substring(0, end);
					}
				}
			}

			// The comparison is exact and case-sensitive, and a referer that reduces to blank text
			// is let through.
			if (StringUtils.isNotBlank(referer) && !referer.equals(name)) {
				// 来源主机不同时只允许访问应用根路径，其余重定向到禁止访问页面
				String requestUrl = req.getRequestURI();
				if (!StringUtils.isNotEmpty(requestUrl)) {
					resp.sendRedirect(req.getContextPath() + "/prohibite.html");
					return;
				} else {
					// This empty branch lets a cross-host request for "/app" or "/app/" fall
					// through to the chain.
					if (requestUrl.equals(req.getContextPath())
							|| requestUrl.equals(req.getContextPath() + "/")) {

					} else {
						resp.sendRedirect(req.getContextPath()
								+ "/prohibite.html");
						return;
					}
				}

			}
		}

		chain.doFilter(request, response);
	}

	@Override
	public void destroy() {
	}

}
