/*
 * STAND-IN for the licence library com.license4j, which no registry reachable here serves.
 * Only the members that the project calls. It never reports a valid licence: see LicenseValidator.
 */
package com.license4j;

public class License {
	private final ValidationStatus validationStatus;
	private final ActivationStatus activationStatus;

	public License(ValidationStatus validationStatus, ActivationStatus activationStatus) {
		this.validationStatus = validationStatus;
		this.activationStatus = activationStatus;
	}

	public ValidationStatus getValidationStatus() {
		return validationStatus;
	}

	public ActivationStatus getActivationStatus() {
		return activationStatus;
	}

	public String getLicenseText() {
		return null;
	}
}
