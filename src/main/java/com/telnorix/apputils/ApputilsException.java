/*
 * Checked exception for the utility package, built with or without a message.
 */
package com.telnorix.apputils;

public final class ApputilsException extends Exception {
	public ApputilsException() {
	}
	
	public ApputilsException(String message) {
		super(message);
	}
}
