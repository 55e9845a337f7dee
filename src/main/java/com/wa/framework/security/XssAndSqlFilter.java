/*
 * Wraps each request in XssAndSqlHttpServletRequestWrapper before passing it down the chain. The
 * exception is a path that contains one of the comma-separated fragments from the "exclusions"
 * init parameter; that request passes through unchanged.
 */
package com.wa.framework.security;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class XssAndSqlFilter implements Filter {

	FilterConfig filterConfig = null;

	private boolean hasExclusions = true;

	private String[] exclusions = null;

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		// The path is the context path, the servlet path and any path info. For "/app",
		// "/upload.action" and no path info it is "/app/upload.action", which an exclusion of
		// "upload" matches, since any substring counts.
		StringBuffer fileURL = new StringBuffer(req.getContextPath());
		fileURL.append(req.getServletPath());
		if (req.getPathInfo() != null) {
			fileURL.append(req.getPathInfo());
		}
		boolean excluded = false;
		if (hasExclusions) {
			for (int i = 0; i < exclusions.length; i++) {
				if (fileURL.indexOf(exclusions[i]) != -1) {
					excluded = true;
					break;
				}
			}
		}
		if (excluded) {
			filterChain.doFilter(request, response);
		} else {

			XssAndSqlHttpServletRequestWrapper xssRequest = new XssAndSqlHttpServletRequestWrapper(req);
			filterChain.doFilter(xssRequest, response);
		}

	}

	@Override
	public void destroy() {
		this.filterConfig = null;
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
		String exclusion = filterConfig.getInitParameter("exclusions");
		// An empty parameter clears hasExclusions, so doFilter never reads the still-null array.
		// Entries are split as written, without trimming.
		if (exclusion.length() < 1) {
			hasExclusions = false;
		} else {
			exclusions = exclusion.split(",");
		}
	}

}
