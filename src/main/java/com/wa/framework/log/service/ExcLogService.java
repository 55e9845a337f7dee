/*
 * Intercepts exceptions thrown from classes or methods marked with ExpLog and records each one as
 * an ExceptionLog saved through baseService. For each failure it builds a "{name:value;...}"
 * string from the parameter names and argument values. It reads the type member of ExpLog from the
 * class-level annotation through Javassist. Any error while logging is caught and only written to
 * the logger, so the advice never throws.
 */
package com.wa.framework.log.service;

import com.wa.framework.UserIdThreadLocal;
import com.wa.framework.common.CommonUtil;
import com.wa.framework.log.model.ExceptionLog;
import com.wa.framework.log.util.LogUtils;
import com.wa.framework.service.BaseService;

import java.util.Date;

import javassist.ClassClassPath;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ClassFile;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.MemberValue;
import javassist.bytecode.annotation.StringMemberValue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Service;

/**
 * 异常日志拦截
 */
@Order(2)
@Aspect
@Service
public class ExcLogService {

	// 日志
	private static final Log logger = LogFactory.getLog(ExcLogService.class);

	/**
	 * This is used only to save the ExceptionLog built in doAfterThrowing.
	 */
	@Autowired
	private BaseService baseService;

	/**
	 * ExpLog注解切入点
	 */
	@Pointcut("@within(com.wa.framework.log.ExpLog)||@annotation(com.wa.framework.log.ExpLog)")
	public void expLog() {
	}

	/**
	 * 拦截异常日志
	 * 
	 * @param joinPoint
	 *            切点
	 */
	@AfterThrowing(pointcut = "expLog()", throwing = "e")
	public void doAfterThrowing(JoinPoint joinPoint, Throwable e) {
		try {
			// 参数值
			Object[] args = joinPoint.getArgs();
			String userId = UserIdThreadLocal.getInstance().getUserId();
			String departname = null;
			String logParams = null;
			String type = null;
			// 操作人员
			String username = CommonUtil.getCurrentUserName();
			// 操作方法
			String methodName = joinPoint.getSignature().getName();
			// 参数
			CtMethod ctMethod = LogUtils.getMethodInfo(joinPoint);
			String[] params = LogUtils.getMethodParaNames(ctMethod);

			if (params != null) {
				StringBuilder sb = new StringBuilder("{");
				for (int i = 0; i < params.length; i++) {
					// A null or empty-string argument is written as "null". For example, names
					// [a,b] and arguments [1,""] give "{a:1;b:null}".
					if (args[i] != null && !"".equals(args[i])) {
						sb.append(params[i] + ":" + args[i] + ";");
					} else {
						sb.append(params[i] + ":" + "null;");
					}
				}
				// This drops the trailing ";". With no parameters, only "{" is present, so the
				// result is "{}".
				if (sb.length() > 1) {
					sb.deleteCharAt(sb.length() - 1).append("}");
				} else {
					sb.append("}");
				}
				logParams = sb.toString();
			} else {
				logParams = "{}";
			}
			// 获取类名
			String className = joinPoint.getTarget().getClass().getName();
			Class<?> targetClass = Class.forName(className);
			// The class path of the target class is inserted ahead of the system path, so classes
			// loaded by other class loaders can still be found.
			ClassPool pool = new ClassPool(true);
			pool.insertClassPath(new ClassClassPath(targetClass));
			CtClass ctClass = pool.get(targetClass.getName());
			ClassFile classFile = ctClass.getClassFile();
			// Only the annotations on the class are read here. When ExpLog is placed on a method
			// alone, type ends up as "".
			AnnotationsAttribute attribute = (AnnotationsAttribute) classFile
					.getAttribute(AnnotationsAttribute.visibleTag);
			// 仅在方法上标注ExpLog时，类上可能没有该注解
			Annotation expLogAnnotation = attribute != null ? attribute
					.getAnnotation("com.wa.framework.log.ExpLog") : null;
			MemberValue typeValue = expLogAnnotation != null ? expLogAnnotation
					.getMemberValue("type") : null;
			if (typeValue != null) {
				type = ((StringMemberValue) typeValue).getValue();
			} else {
				type = "";
			}
			if (type == null || "".equals(type)) {
				type = "";
			}

			ExceptionLog log = new ExceptionLog();
			log.setType(type);
			log.setDepartname(departname);
			log.setLogDate(new Date());
			log.setMethodName(methodName);
			log.setUserId(userId);
			log.setUsername(username);
			log.setLogParams(logParams);
			// Only the exception's toString is stored, not its stack trace.
			log.setMessage(e.toString());
			baseService.add(log);
		} catch (Exception ex) {
			// Errors are swallowed here so that a logging failure does not replace the exception
			// that was intercepted.
			logger.error(ex.getMessage(), ex);
		}
	}
}
