/*
 * STAND-IN for the licence library com.license4j (see License): validation results.
 */
package com.license4j;

public enum ValidationStatus {
	LICENSE_VALID, LICENSE_INVALID
}
