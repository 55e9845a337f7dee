/*
 * Answers GET requests from StaticResourceCache. The key is the path after the servlet mapping,
 * and the MIME type is looked up from that same path.
 */
package com.wa.framework.common.model;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 以别名路径（InitListener.SR）提供StaticResourceCache中缓存的静态资源，键为别名之后的路径，不存在时404
 */
public class StaticResourceServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String key = request.getPathInfo();
		// With no path info, as when the bare mapping itself is requested, there is no key and the
		// reply is a 404.
		StaticResource resource = key == null ? null : StaticResourceCache.getStaticResource(key);
		if (resource == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		String type = getServletContext().getMimeType(key);
		// An unknown extension falls back to a generic binary type.
		response.setContentType(type == null ? "application/octet-stream" : type);
		response.setContentLength(resource.getLength());
		response.getOutputStream().write(resource.getContent(), 0, resource.getLength());
	}
}
