/*
 * Controller used only in tests, with handlers that show the logging and upload hooks. Two
 * handlers carry MethodDescription so their calls are recorded as operation logs, one logs
 * explicitly through SysLogUtil, and one stores an uploaded file under a temp directory and
 * returns the outcome as JSON.
 */
package com.wa.framework.web;

import com.alibaba.fastjson.JSON;
import com.wa.framework.common.FileUploadUtils;
import com.wa.framework.common.UploadResult;
import com.wa.framework.log.MethodDescription;
import com.wa.framework.log.SysLogUtil;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/** Handlers as code built on this framework writes them. */
@Controller
public class DemoController {
	@RequestMapping("/demo/save")
	@MethodDescription(desc = "保存演示", isRequiredParam = true, includeParam = "name,empty,page")
	@ResponseBody
	public String save() {
		return "ok";
	}

	@RequestMapping("/demo/all")
	@MethodDescription(desc = "全部参数", isRequiredParam = true)
	@ResponseBody
	public String all() {
		return "ok";
	}

	@RequestMapping("/demo/module")
	@ResponseBody
	public String module(HttpServletRequest request) {
		// Writes an operation log under this access name; no request parameters are stored with
		// it.
		SysLogUtil.addLog("演示模块", request);
		return "ok";
	}

	/**
	 * Under the system temp directory; the upload tests read the stored files back from here.
	 */
	static final String UPLOAD_BASE = System.getProperty("java.io.tmpdir") + "/wa-upload-test/";

	@RequestMapping("/demo/upload")
	@ResponseBody
	public String upload(@RequestParam("file") MultipartFile file) {
		UploadResult result = new UploadResult();
		// Stores the file in the "img" folder and reports it under the label "icon" in the JSON
		// result.
		result.addSuccessFile("icon", FileUploadUtils.upload(file, UPLOAD_BASE, "img", true), UPLOAD_BASE);
		return JSON.toJSONString(result);
	}
}
