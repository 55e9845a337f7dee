/*
 * Loads the system properties file once, during class initialization, so getValue works before any
 * Spring context exists. A missing or unreadable file throws from the static block and makes class
 * initialization fail.
 */
package com.wa.framework.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * 系统配置：Spring的占位符配置器，同时可在Spring启动前用getValue读取同一配置文件。
 * 系统属性（-Dkey=value）优先于文件中的值。
 */
public class PropertyConfigurer extends PropertyPlaceholderConfigurer {
	public static final String CONFIG_PATH = "properties/system.properties";

	private static final Properties PROPERTIES = new Properties();

	static {
		try (InputStream in = PropertyConfigurer.class.getClassLoader().getResourceAsStream(CONFIG_PATH)) {
			// Reads as UTF-8 rather than the ISO-8859-1 that Properties.load(InputStream) assumes.
			PROPERTIES.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + CONFIG_PATH, e);
		}
	}

	public static String getValue(String key) {
		// A -Dkey system property wins; otherwise the file value is used, or null when the key is
		// in neither.
		return System.getProperty(key, PROPERTIES.getProperty(key));
	}
}
