/*
 * Spring MVC interceptor that writes an operation log entry before each controller method marked
 * with MethodDescription runs. The entry holds the current user name (null when no one is logged
 * in), the client IP, the full request URL, the annotation's desc and, when isRequiredParam is
 * true, a filtered map of request parameters. The entry is passed to the logService bean.
 * preHandle returns true on every path, so logging never stops a request, and an error thrown by
 * the log service is only written to the logger.
 */
package com.wa.framework.log;

import com.wa.framework.common.ComConstants;
import com.wa.framework.common.CommonUtil;
import com.wa.framework.common.IPUtil;
import com.wa.framework.log.service.LogService;
import com.wa.framework.security.user.LoginedUser;
import com.wa.framework.web.SpringContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class LogInterceptor extends HandlerInterceptorAdapter {

    private Logger logger = LoggerFactory.getLogger(LogInterceptor.class);

    public boolean preHandle(HttpServletRequest request, HttpServletResponse response,
                             Object handler) throws IOException {
        if (handler.getClass().isAssignableFrom(HandlerMethod.class)) {
            HandlerMethod method = (HandlerMethod) handler;

            MethodDescription methodDesc = method
                    .getMethodAnnotation(MethodDescription.class);
            // Handler methods without the annotation are passed through without being logged.
            if (methodDesc != null) {
                LoginedUser user = CommonUtil.getCurrentUser();
                String loginname = user == null ? null : user.getUserName();

                String ip = IPUtil.getIpAddress(request);
                String url = request.getRequestURL().toString();
                // Stays null when isRequiredParam is false, so no parameters are recorded.
                Map<String, String[]> map = null;
                if (methodDesc.isRequiredParam()) {
                    // includeParam is a comma-separated list, and only the parameters it names are
                    // kept, each only if its first value is non-empty. For example, "id,name" with
                    // id=5 and an empty name records only id. Spaces are not trimmed, so "id,
                    // name" looks up " name".
                    if (!StringUtils.isEmpty(methodDesc.includeParam())) {
                        map = new HashMap<String, String[]>();
                        String params[] = methodDesc.includeParam().split(",");
                        for (int i = 0; i < params.length; i++) {
                            String values[] = request.getParameterMap().get(
                                    params[i]);
                            if (values != null && values.length > 0
                                    && !StringUtils.isEmpty(values[0])) {
                                map.put(params[i], values);
                            }
                        }
                    } else {
                        // With no includeParam, every parameter whose first value is non-empty is
                        // kept.
                        map = new HashMap<String, String[]>();
                        Iterator<Map.Entry<String, String[]>> iter = request
                                .getParameterMap().entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<String, String[]> element = iter.next();
                            String strKey = element.getKey();
                            String[] strObj = element.getValue();
                            if (strObj != null && strObj.length > 0
                                    && !StringUtils.isEmpty(strObj[0])) {
                                map.put(strKey, strObj);
                            }
                        }
                    }
                    // Exclusion runs after either branch. With the default excludeParam, "page,id"
                    // as includeParam still records only id, because page is removed.
                    if (!StringUtils.isEmpty(methodDesc.excludeParam())) {
                        String params[] = methodDesc.excludeParam().split(",");
                        for (int i = 0; i < params.length; i++) {
                            if (map != null && !map.isEmpty()) {
                                map.remove(params[i]);
                            }
                        }
                    }
                }

                try {
                    // The bean is looked up on each logged request, and a failed lookup is caught
                    // below like a failed write.
                    LogService logService = (LogService) SpringContext
                            .getBean("logService");
                    logService.addReqLog(loginname, ip, url, methodDesc.desc(),
                            map, ComConstants.LOG_TYPE_OPERATE);
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }
        return true;
    }
}
