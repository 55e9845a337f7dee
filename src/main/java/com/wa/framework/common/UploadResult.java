/*
 * Collects the outcome of a multi-file upload as two lists, one of stored files and one of
 * rejected files with a message. The add methods append in call order. The setters replace a whole
 * list.
 */
package com.wa.framework.common;

import java.util.LinkedList;
import java.util.List;

/**
 * 上传文件的结果
 */
public class UploadResult {

	/**
	 * Both lists start empty rather than null, so serialized results always contain both arrays.
	 */
	private List<SuccessFile> success = new LinkedList<SuccessFile>();
	
	private List<FailFile> fail = new LinkedList<FailFile>();
	
	public void addSuccessFile(String icon, String name, String path) {
		SuccessFile sf = new SuccessFile(icon, name, path);
		success.add(sf);
		
	}
	
	public void addFailFile(String name, String msg) {
		FailFile ff = new FailFile(name, msg);
		fail.add(ff);
	}

	public List<SuccessFile> getSuccess() {
		return success;
	}

	public void setSuccess(List<SuccessFile> success) {
		this.success = success;
	}

	public List<FailFile> getFail() {
		return fail;
	}

	public void setFail(List<FailFile> fail) {
		this.fail = fail;
	}
	
	

}
