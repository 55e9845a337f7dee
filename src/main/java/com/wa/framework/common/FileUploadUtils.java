/*
 * Saves an uploaded multipart file to disk and returns the stored file name, or "" on an empty
 * file or any failure. Report templates (.jasper, .jrxml) keep their name and go to basePath +
 * "reports". Other files go to basePath + "upload/" + classify, optionally prefixed with the
 * current epoch milliseconds.
 */
package com.wa.framework.common;

import java.io.File;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.multipart.MultipartFile;

public class FileUploadUtils {
	private static final Log logger = LogFactory.getLog(FileUploadUtils.class);
	//根目录
	public static String BASE_DIR = "upload" + File.separator;
	public static String REPORT_DIR = "reports";
	/**
	 * @param file 文件
	 * @param basePath 文件生成的根路径
	 * @param classify 图片分类
	 */
	
	public static String upload(MultipartFile file, String basePath, String classify, boolean isRename) 
	{
		String fileName = "";
		if (!file.isEmpty()) 
		{
			try {
				//只保留文件名部分，去掉客户端传来的路径
				String originalFileName = new File(file.getOriginalFilename()).getName();
				
				boolean isReport = false;
				if (originalFileName.endsWith(".jasper") || originalFileName.endsWith(".jrxml")) {
					isReport = true;
				}
				
				if (isRename && !isReport) {
					// Example: at time 1234 with isRename true, "a.png" is stored as "1234a.png".
					fileName = new Date().getTime() + originalFileName;
				} else {
					fileName = originalFileName;
				}
				
				String dirPath = null;
				//如果是报表文件，则放在不同目录中 ，便于找到
				if (isReport) {
					// basePath is joined without a separator, so it must already end with one.
					dirPath = basePath + REPORT_DIR;
				} else {
					dirPath = basePath + BASE_DIR + classify;
				}
				
				File dir = new File(dirPath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				String filePath = dirPath + File.separator + fileName;
				file.transferTo(new File(filePath));
			} catch (Exception ex) {
				logger.error(ex.getMessage(),ex);
				// The name is reset so callers can detect failure by an empty result.
				fileName = "";
			}
		}
		return fileName;
	}
}
