/*
 * Serves the exception log screens behind the Shiro permission system.log.explog.query. One
 * handler names the list view. One turns request parameters into a paged, filtered search through
 * ExceptionLogService and returns the PageUtils result. The third writes a single entry's message
 * as JSON.
 */
package com.wa.framework.log.controller;

import com.wa.framework.Pageable;
import com.wa.framework.common.DTBean.DTRequestParamsBean;
import com.wa.framework.common.PageUtils;
import com.wa.framework.log.model.ExceptionLog;
import com.wa.framework.log.service.ExceptionLogService;
import com.wa.framework.util.DateUtils;
import com.wa.framework.util.easyui.ResponseUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/expLog")
@Controller("/expLog")
public class ExceptionLogController {

	@Autowired
	private ExceptionLogService logService;

	/**
	 * 查询日志
	 */
	@RequestMapping("/expLog")
	@RequiresPermissions("system.log.explog.query")
	public String
			expLog(HttpServletRequest request, HttpServletResponse response) {
		// Only resolves the view name, reached at /expLog/expLog because the class and method
		// mappings combine; nothing is added to a model.
		return "/sys/log/exp_log_list";
	}

	@RequestMapping("/list")
	@RequiresPermissions("system.log.explog.query")
	@ResponseBody
	public String list(HttpServletRequest request) throws IOException {

		DTRequestParamsBean dtParams = PageUtils.getDTParams(request);
		String methodName = request.getParameter("methodName");
		String type = request.getParameter("type");
		String startDate = request.getParameter("startDate");
		String endDate = request.getParameter("endDate");
		Date beginDate = null;
		Date finishDate = null;
		// A blank or missing bound stays null, so no limit is requested on that side; a given
		// value must follow the pattern yyyy-MM-dd HH:mm:ss.
		if (StringUtils.isNotBlank(startDate)) {
			beginDate = DateUtils.parseDate(startDate, "yyyy-MM-dd HH:mm:ss");
		}
		if (StringUtils.isNotBlank(endDate)) {
			finishDate = DateUtils.parseDate(endDate, "yyyy-MM-dd HH:mm:ss");
		}

		// 查询日志列表
		Pageable<ExceptionLog> pageable = logService.findLogs(
				dtParams.getPage(), type, methodName, beginDate, finishDate);

		// 返回分页查询的数据
		return PageUtils.buildDTData(pageable, request);
	}

	@RequestMapping("/detail")
	@RequiresPermissions("system.log.explog.query")
	public void detail(
			@RequestParam(value = "expid", defaultValue = "") String expid,
			HttpServletRequest request, HttpServletResponse response,
			Writer writer) throws IOException {

		// expid defaults to an empty string when absent, so getDetail is always called with a
		// non-null id.
		ExceptionLog exceptionLog = logService.getDetail(expid);
		String expmessage = "";
		if (exceptionLog != null) {
			// 取出日志类容
			expmessage = exceptionLog.getMessage();
		}

		// Serialises the message string itself, so the client gets a JSON string, empty when no
		// entry matched. The result goes straight to the response writer, because the method is
		// void and has no @ResponseBody.
		String json = ResponseUtils.toJSONString(expmessage);
		// 输出到到客户端
		writer.write(json);
	}
}
