/*
 * Holds shared string and byte constants. They cover the version label, license lookup, mail and
 * notification configuration keys, message types, log types and labels, session attribute keys,
 * upload path keys and department status codes. Yes/no flags are the strings "1" and "0", not
 * booleans, so callers compare with equals.
 */
package com.wa.framework.common;

public class ComConstants {
	public static final String VERSION_NO = "CADP-V3.0.0";
	
	public static final String IS_VALID_LICENSE = "isValidLicense";
	public static final String LICENSE_CONFIG_PATH = "properties/license.properties";
	
	public static final String YES = "1";
	public static final String NO = "0";
	//邮件配置文件参数
	public static final String MAIL_SMTP = "mail.smtp";
	public static final String MAIL_PORT = "mail.port";
	public static final String MAIL_FROMEMAIL = "mail.fromemail";
	public static final String MAIL_FROM = "mail.from";
	public static final String MAIL_USERNAME = "mail.username";
	public static final String MAIL_PASSWORD = "mail.password";
	public static final String MAIL_URL = "mail.url";
	//配置文件是否支持站内信和邮件IS_SUPPORT_MESSAGE
	public static final String IS_SUPPORT_MESSAGE = "is.support.message";
	public static final String IS_SUPPORT_EMAIL = "is.support.email";
	/**
	 * Expected value of the is.support.email property when email is enabled, compared as a string.
	 */
	public static final String SUPPORT_EMAIL_YES = "1";
	public static final String SUPPORT_MESSAGE_YES = "1";
	//配置文件是否支持弹窗提醒IS_SUPPORT_POP
	public static final String IS_SUPPORT_POP_REMIND = "is.support.pop";
	public static final String SUPPORT_POP_REMIND_YES = "1";
	//发送消息类型
	public static final String MESSAGE_TYPE_SYS = "SYS";
	//系统消息类型,添加删除用户等
	public static final String SYS_MESSAGE_ADD = "ADD";
	public static final String SYS_MESSAGE_DEL = "DEL";
	
	public static final String FILE_PATH = "filePath";
	
	public static final String  TREE_CLOSED = "closed";
	
	public static final String ROOT_MENU_PARENTID = "0";
	
	//日志类型
	public static final byte LOG_TYPE_LOGIN = 0;
	public static final byte LOG_TYPE_OPERATE = 1;
	//名字标签
	public static final String LOG_LOGIN_NAME  = "用户登录";
	public static final String LOG_LOGOUT_NAME = "用户退出";
	/**
	 * Request names for logout and login, paired with the log labels above.
	 */
	public static final String LOG_LOGOUT_URL = "logout.action";
	public static final String LOG_LOGIN_URL = "login.action";
	
	//放在session中的变量标识 
	public static final String SESSION_MENUS = "SESSION_MENUS";
	public static final String SUPPORT_POP   = "SUPPORT_POP";
	public static final String SUPPORT_MESSAGE   = "SUPPORT_MESSAGE";
	public static final String SESSION_USERNAME = "SESSION_USERNAME";
	public static final String SESSION_USERID = "SESSION_USERID";
	public static final String SESSION_BATHPATH = "SESSION_BATHPATH";
	public static final String SESSION_IP = "SESSION_IP";
	//部门树父参数 名字
	public static final String PARENT_ID = "parent.id";
	
	//文件上传路径配置
	public static final String FILE_UPLOAD_PATH = "upload.file.path";
	//文件临时上传目录
	public static final String FILE_UPLOAD_TEMP_PATH = "upload.temp.path";
	
	public static final String PDF_TYPE = "application/pdf";

	//部门状态
	public static final String DEPARTMENT_STATUS_ADD = "0";
	public static final String DEPARTMENT_STATUS_DELETED = "1";
	
}
