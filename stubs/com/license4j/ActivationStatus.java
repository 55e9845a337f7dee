/*
 * STAND-IN for the licence library com.license4j (see License): activation results.
 */
package com.license4j;

public enum ActivationStatus {
	ACTIVATION_COMPLETED, ACTIVATION_SERVER_CONNECTION_ERROR, ACTIVATION_NOT_COMPLETED
}
