/*
 * Immutable pair of a rejected file's name and the reason for the rejection, both set once in the
 * constructor.
 */
package com.wa.framework.common;

/**
 * 上传失败的文件及原因
 */
public class FailFile {
	private String name;
	private String msg;

	public FailFile(String name, String msg) {
		this.name = name;
		this.msg = msg;
	}

	public String getName() {
		return name;
	}

	public String getMsg() {
		return msg;
	}
}
