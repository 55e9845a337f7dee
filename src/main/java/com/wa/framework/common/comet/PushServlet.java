package com.wa.framework.common.comet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.catalina.comet.CometEvent;
import org.apache.catalina.comet.CometProcessor;

public class PushServlet extends HttpServlet implements CometProcessor {

	private static final long serialVersionUID = -186432007155400490L;
	
	/**
	 * Milliseconds: 600 * 1000 = 600000 ms, ten minutes.
	 */
	private static final Integer TIMEOUT=600*1000;//十分钟
    /** 销毁 */
	@Override
    public void destroy() {
    }

    /** 初始化 */
	@Override
    public void init() throws ServletException {
    }
	
	@Override
	public void event(CometEvent event) throws IOException, ServletException {
		HttpServletResponse response = event.getHttpServletResponse();
		response.setContentType("text/html; charset=utf-8");  
		HttpServletRequest request = event.getHttpServletRequest();
        // getSession() creates a session if the request has none.
        HttpSession session=request.getSession();
		String sessionId=session.getId();
		String userId=(String) request.getSession().getAttribute("SESSION_USERID");
		// END and ERROR take the key and user of BEGIN from the connection's request, since the
		// session may have ended or expired since then.
		if (event.getEventType() != CometEvent.EventType.BEGIN) {
			sessionId=(String) request.getAttribute("PUSH_SESSIONID");
			userId=(String) request.getAttribute("PUSH_USERID");
		}
		// Requests that begin without SESSION_USERID in the session are closed without registering.
		// Connections are keyed by session id followed by user id.
		if(userId != null){
			if (event.getEventType() == CometEvent.EventType.BEGIN) {
				event.setTimeout(TIMEOUT);
				request.setAttribute("PUSH_SESSIONID", sessionId);
				request.setAttribute("PUSH_USERID", userId);
				MessageManager.messageSender.addConnection(response, sessionId+userId, userId);
			} else if (event.getEventType() == CometEvent.EventType.ERROR) {
				// ERROR and END must remove the connection with the same key used at BEGIN before
				// closing, so the sender stops writing to it.
				MessageManager.messageSender.removeConnection(response, sessionId+userId, userId);
				event.close();
			} else if (event.getEventType() == CometEvent.EventType.END) {
				MessageManager.messageSender.removeConnection(response, sessionId+userId, userId);
				event.close();
			} else if (event.getEventType() == CometEvent.EventType.READ) {
				// nothing, just wait for the message to write to client.
			}
		}else{
			event.close();
		}
	}
}
