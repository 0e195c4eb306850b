/*
 * Unchecked exception with the four usual RuntimeException constructors; LogFactory wraps any
 * failure to instantiate a logger class in it.
 */
package org.dallemex.synth.log;

public class CouldNotCreateLogException extends RuntimeException {

	public CouldNotCreateLogException() {
		super();

	}

	public CouldNotCreateLogException(String detailMessage) {
		super(detailMessage);
	}

	public CouldNotCreateLogException(String message, Throwable throwable) {
		super(message, throwable);
	}

	public CouldNotCreateLogException(Throwable throwable) {
		super(throwable);
	}
}
