/*
 * Checks a license string with license4j's LicenseValidator and returns null at once for blank
 * input.
 */
package com.wa.framework.util;

import com.license4j.License;
import com.license4j.LicenseValidator;

import org.apache.commons.lang3.StringUtils;

/**
 * license校验
 */
public class LicenseUtils {
	/**
	 * 校验license字符串，空字符串返回null
	 */
	public static License validate(String licenseStr) {
		// isBlank treats null, "" and whitespace-only text alike, so none of them reach the
		// validator.
		if (StringUtils.isBlank(licenseStr)) {
			return null;
		}
		return LicenseValidator.validate(licenseStr);
	}
}
