/*
 * Serves the request log screens for two log types that share one list view: log sets logType 0 in
 * the model and operationlog sets logType 1. list reads the filters and that logType from the
 * request, runs a paged search through LogService and returns the PageUtils result. showParams
 * writes the parameters stored for one log entry as JSON. Either log permission opens list and
 * showParams, while each page handler needs its own.
 */
package com.wa.framework.log.controller;

import com.wa.framework.Pageable;
import com.wa.framework.common.DTBean.DTRequestParamsBean;
import com.wa.framework.common.PageUtils;
import com.wa.framework.controller.BaseController;
import com.wa.framework.log.model.SysLogLog;
import com.wa.framework.log.model.SysLogParam;
import com.wa.framework.log.service.LogService;
import com.wa.framework.util.DateUtils;
import com.wa.framework.util.easyui.ResponseUtils;

import java.io.Writer;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.shiro.authz.annotation.Logical;
import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller("/system/log")
@RequestMapping("/system/log")
public class LogController extends BaseController<Object, Object> {

	/**
	 * Injected by bean name, so a bean called logService must exist.
	 */
	@Resource(name = "logService")
	private LogService logService;

	/**
	 * 日志列表页面,logType为0
	 */
	@RequestMapping("/log")
	@RequiresPermissions("system.log.log.query")
	public ModelAndView log(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		ModelAndView view = new ModelAndView();
		view.addObject("logType", 0);
		view.setViewName("/sys/log/log_list");
		return view;
	}

	@RequestMapping("/operationlog")
	@RequiresPermissions("system.log.operation.query")
	public ModelAndView operationlog(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// 查询的操作日志
		ModelAndView view = new ModelAndView();
		// Same view as log; only this logType value differs between the two handlers.
		view.addObject("logType", 1);
		view.setViewName("/sys/log/log_list");
		return view;
	}

	/**
	 * Both permissions are accepted with OR because this one endpoint serves both log types.
	 */
	@RequestMapping("/list")
	@RequiresPermissions(value = { "system.log.log.query",
			"system.log.operation.query" }, logical = Logical.OR)
	@ResponseBody
	public String list(HttpServletRequest request) throws Exception {

		DTRequestParamsBean dtParams = PageUtils.getDTParams(request);
		String username = request.getParameter("username");
		String ip = request.getParameter("ip");
		String accessUrl = request.getParameter("accessUrl");
		String accessName = request.getParameter("accessName");
		String startDate = request.getParameter("startDate");
		String endDate = request.getParameter("endDate");
		// logType is required: Byte.valueOf below throws NumberFormatException when it is missing
		// or is not an integer in -128..127.
		String logType = request.getParameter("logType");
		Date beginDate = null;
		Date finishDate = null;
		// Blank bounds stay null and impose no limit; given ones use the pattern yyyy-MM-dd
		// HH:mm:ss.
		if (StringUtils.isNotBlank(startDate)) {
			beginDate = DateUtils.parseDate(startDate, "yyyy-MM-dd HH:mm:ss");
		}
		if (StringUtils.isNotBlank(endDate)) {
			finishDate = DateUtils.parseDate(endDate, "yyyy-MM-dd HH:mm:ss");
		}
		// 查询日志列表
		Pageable<SysLogLog> pageable = logService.findLog(dtParams.getPage(),
				username, ip, accessName, accessUrl, beginDate, finishDate,
				Byte.valueOf(logType));

		// 返回分页查询的数据
		return PageUtils.buildDTData(pageable, request);
	}

	@RequestMapping("/param")
	@RequiresPermissions(value = { "system.log.log.query",
			"system.log.operation.query" }, logical = Logical.OR)
	public void
			showParams(HttpServletRequest request, HttpServletResponse response,
					Writer writer) throws Exception {
		// logId是接受日志的Id
		String id = request.getParameter("id");
		// 查询某日志Id下的所有参数
		List<SysLogParam> params =
				this.logService.findParamsByLogId(id);
		// 将参数列表转换成json字符
		String jsonData = ResponseUtils.toJSONString(params);
		// Writes the JSON list straight to the response writer rather than through @ResponseBody;
		// id is passed as read, null when the parameter is absent.
		writer.write(jsonData);
	}
}
