/*
 * STAND-IN for the licence library com.license4j (see License). Like a licence server that can't be
 * reached here, it always refuses: every licence string is answered as invalid. No key exists.
 */
package com.license4j;

public class LicenseValidator {
	public static License validate(String licenseString) {
		return new License(ValidationStatus.LICENSE_INVALID, ActivationStatus.ACTIVATION_NOT_COMPLETED);
	}
}
