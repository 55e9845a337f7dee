/*
 * Immutable record of an accepted upload: an icon, a display name and a stored path, all fixed at
 * construction.
 */
package com.wa.framework.common;

/**
 * 上传成功的文件
 */
public class SuccessFile {
	private String icon;
	private String name;
	private String path;

	public SuccessFile(String icon, String name, String path) {
		this.icon = icon;
		this.name = name;
		this.path = path;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}
}
