/*
 * Fills audit columns on Hibernate entities as they are written. On insert it sets properties
 * named createBy and createDate, and on a dirty flush it sets updateBy and updateDate. The values
 * are the current user name from CommonUtil, which reads the Shiro subject, and the current time.
 * Any exception inside either hook is discarded, and the hook still returns true.
 */
package com.wa.framework.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;
import org.springframework.util.StringUtils;

/**
 * 
 *<p><b>注解：</b></p>
 *   主要使用hibernate的拦截器将保存时间和更新时间赋值
 */
public class AuditInterceptor extends EmptyInterceptor {
	
	private static final long serialVersionUID = 1L;
	
	private static final Log logger = LogFactory.getLog(AuditInterceptor.class);
	
	public AuditInterceptor(){
		logger.info("init AuditInterceptor");
	}
	
	@Override
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
		try{
			String currentUsername = CommonUtil.getCurrentUserName();
	        // Properties are matched by exact name, so entities without these properties pass
	        // through unchanged.
	        for (int i = 0; i < propertyNames.length; i++) {
	            if ("createBy".equals(propertyNames[i])) {
	            	if (StringUtils.isEmpty(currentUsername)) {
	            		// With no logged-in user, or an empty name, a single space is stored
	            		// instead of null.
	            		state[i] = " ";
	            	} else {
	            		state[i] = currentUsername;
	            	}
	            }
	 
	            if ("createDate".equals(propertyNames[i])) {
	                state[i] = new Date();
	            }
	        }
		}catch(Exception e){
		}
        // Returning true tells Hibernate the state array was modified. It is returned even when no
        // property matched.
        return true;
    }
	
	@Override
    public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types) {
		try{
			String currentUsername = CommonUtil.getCurrentUserName();
			for (int i = 0; i < propertyNames.length; i++) {
				if ("updateBy".equals(propertyNames[i])) {
					if (StringUtils.isEmpty(currentUsername)) {
						// currentState is the array Hibernate writes, so changing it here changes
						// the UPDATE; previousState is left alone.
						currentState[i] = " ";
					} else {
						currentState[i] = currentUsername;
					}
				}
				
				if ("updateDate".equals(propertyNames[i])) {
					currentState[i] = new Date();
				}
			}
		}catch(Exception e){
		}
		
        return true;
    }
}
