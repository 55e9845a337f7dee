/*
 * Writes an operation log entry by hand for code that has a request. It records the same user, IP
 * and URL fields as LogInterceptor, takes moduleName as the description and sends no parameter
 * map. Errors from the logService bean are logged and swallowed, so callers are not interrupted by
 * a failed write.
 */
package com.wa.framework.log;

import com.wa.framework.common.ComConstants;
import com.wa.framework.common.CommonUtil;
import com.wa.framework.common.IPUtil;
import com.wa.framework.log.service.LogService;
import com.wa.framework.security.user.LoginedUser;
import com.wa.framework.web.SpringContext;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysLogUtil {
    private static Logger logger = LoggerFactory.getLogger(SysLogUtil.class);
    /**
     * record the desc value that is set to action.
     * @param moduleName
     * @param request
     */
    public static void addLog(String moduleName, HttpServletRequest request){
        LoginedUser user = CommonUtil.getCurrentUser();
        String userName=user==null?null:user.getUserName();
        // The user and IP lookups run outside the try block, so an exception from either reaches
        // the caller.
        String ip = IPUtil.getIpAddress(request);
        String url = request.getRequestURL().toString();
        try {
            LogService logService = (LogService) SpringContext
                    .getBean("logService");
            logService.addReqLog(userName, ip, url, moduleName,
                    null, ComConstants.LOG_TYPE_OPERATE);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }
}
