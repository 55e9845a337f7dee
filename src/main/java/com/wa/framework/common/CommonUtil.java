/*
 * Static helpers for the current Shiro user, byte-size labels and license validation. The user
 * lookups cast the Shiro principal to LoginedUser. The id and name helpers return null when no one
 * is logged in, which AuditInterceptor relies on.
 */
package com.wa.framework.common;

import com.license4j.ActivationStatus;
import com.license4j.License;
import com.license4j.ValidationStatus;
import com.wa.framework.security.user.LoginedUser;
import com.wa.framework.util.LicenseUtils;

import org.apache.shiro.SecurityUtils;

/**
 * 通用公共方法
 */
public final class CommonUtil 
{
	
	/**
     * <pre>
     * 获取登陆用户(当前用户)
     * </pre>
     *
     * @return
     */
    
    public static LoginedUser getCurrentUser() 
    {
        // Returns null when the subject has no principal, and throws ClassCastException if the
        // principal is not a LoginedUser.
        return (LoginedUser) SecurityUtils.getSubject().getPrincipal();
    }

    /**
     * <pre>
     * 获取登陆用户的用户id(当前用户id)
     * </pre>
     *
     * @return
     */  
    
    public static String getCurrentUserId() 
    {
        LoginedUser loginedUser =  (LoginedUser) SecurityUtils.getSubject().getPrincipal();
       // A null principal means no authenticated user, so null is returned instead of throwing.
       if (loginedUser != null)
        {
            return loginedUser.getUserId();
        }
        return null;
    }
    
    
    
    /**
     * <pre>
     * 获取登陆用户的用户名(当前用户)
     * </pre>
     *
     * @return
     */
    public static String getCurrentUserName() 
    {
        LoginedUser loginedUser =  (LoginedUser) SecurityUtils.getSubject().getPrincipal();
        if (loginedUser != null)
        {
            return loginedUser.getUserName();
        }
        return null;
    }
  
    /**
    *  将自己的大小转换 KB
    */
    public static String getKbDesc(long byteFile) {
    	if (byteFile == 0) {
    		return "0KB";
    	}
    	long kb = 1024;
    	// Integer division truncates: 1536 bytes gives "1KB", and 500 bytes gives "0KB".
    	return "" + (byteFile / kb) + "KB"; 
    }
    
    /**
     *  将自己的大小转换 MB
     */
     public static String getMbDesc(long byteFile) {
     	if (byteFile == 0) {
     		return "0MB";
     	}
     	long mb = 1024 * 1024;
     	// Also truncates: 1048575 bytes gives "0MB" and 3145728 gives "3MB".
     	return "" + (byteFile / mb) + "MB"; 
     }
     
     /**
      * 判断license是否有效
      */
     public static boolean isValidLicense(String licenseStr) {
    	 // A license must validate first; a null result or any non-valid status falls through to
    	 // false.
    	 License license = LicenseUtils.validate(licenseStr);
    	 if (license != null) {
	    	 if (license.getValidationStatus() == ValidationStatus.LICENSE_VALID) {
	    		 if (license.getActivationStatus() == ActivationStatus.ACTIVATION_COMPLETED) {
	    			 // A completed activation still counts only if the license text is present.
	    			 if (license.getLicenseText() != null) {
	    				return true;
	    			 }
	    			 return false;
	    		 } else if (license.getActivationStatus() == ActivationStatus.ACTIVATION_SERVER_CONNECTION_ERROR) {
	    			 return true;
	    		 } else {
	    			 return false;
	    		 }
	    	} 
    	 }
    	 return false;
     }

}
