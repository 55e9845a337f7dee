/*
 * Push hub for user messages. Request threads register and remove open responses per user, and
 * send queues {userId, message} pairs. One thread running run drains the queue and prints each
 * message as a line to every response registered for that user. Registration, removal and writing
 * all lock the outer map, so a write never sees a user entry halfway through an update. A message
 * for a user with no connection is dropped, and the loop ends only when its thread is interrupted.
 */
package com.wa.framework.common.comet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 推送消息的发送线程：按用户保存打开的长连接（键为会话ID加用户ID），
 * 把为某用户排队的消息写到该用户所有打开的连接上。
 */
public class MessageSender implements Runnable {
	private static final Log logger = LogFactory.getLog(MessageSender.class);

	// 用户ID -> (连接键 -> 响应)
	private final Map<String, Map<String, HttpServletResponse>> connections = new ConcurrentHashMap<String, Map<String, HttpServletResponse>>();

	/**
	 * Each element is {userId, message}; the queue has no bound, so send never blocks.
	 */
	private final BlockingQueue<String[]> messages = new LinkedBlockingQueue<String[]>();

	public void addConnection(HttpServletResponse response, String key, String userId) {
		// The lock makes get-then-put atomic, so two first connections for the same user share one
		// inner map.
		synchronized (connections) {
			Map<String, HttpServletResponse> userConnections = connections.get(userId);
			if (userConnections == null) {
				userConnections = new ConcurrentHashMap<String, HttpServletResponse>();
				connections.put(userId, userConnections);
			}
			userConnections.put(key, response);
		}
	}

	public void removeConnection(HttpServletResponse response, String key, String userId) {
		synchronized (connections) {
			Map<String, HttpServletResponse> userConnections = connections.get(userId);
			if (userConnections != null) {
				userConnections.remove(key);
				// Removes the user entry once it is empty, so write then finds null and skips that
				// user.
				if (userConnections.isEmpty()) {
					connections.remove(userId);
				}
			}
		}
	}

	/**
	 * 为用户排队一条消息
	 */
	public void send(String userId, String message) {
		messages.add(new String[] { userId, message });
	}

	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				String[] message = messages.take();
				write(message[0], message[1]);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the while condition sees it and the loop exits.
				Thread.currentThread().interrupt();
			}
		}
	}

	private void write(String userId, String message) {
		synchronized (connections) {
			Map<String, HttpServletResponse> userConnections = connections.get(userId);
			if (userConnections == null) {
				return;
			}
			for (HttpServletResponse response : new ArrayList<HttpServletResponse>(userConnections.values())) {
				try {
					PrintWriter writer = response.getWriter();
					writer.println(message);
					writer.flush();
				} catch (IOException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
	}
}
