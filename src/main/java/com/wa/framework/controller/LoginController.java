/*
 * Returns view names for the login and main pages and draws captcha images. Each captcha request
 * issues a new code, tied to the session ID through CaptchaUtil, which replaces any earlier code.
 */
package com.wa.framework.controller;

import com.wa.framework.security.shiro.CaptchaUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 登录页（登录由shiro的表单过滤器处理，失败时回到这里）、主页与验证码图片
 */
@Controller
public class LoginController {

	@RequestMapping("/login")
	public String login() {
		return "login";
	}

	@RequestMapping("/main")
	public String main() {
		return "main";
	}

	@RequestMapping("/captcha")
	public void captcha(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// getSession creates a session when none exists, so there is always an ID to store the
		// code under.
		String code = CaptchaUtil.createCaptcha(request.getSession().getId());
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
		g.drawString(code, 10, 22);
		g.dispose();
		response.setContentType("image/png");
		// no-store makes every image request reach the server, and each such request replaces the
		// code.
		response.setHeader("Cache-Control", "no-store");
		ImageIO.write(image, "png", response.getOutputStream());
	}
}
