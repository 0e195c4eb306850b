/*
 * Silences debug, info, verbose and warning output but inherits SysOutLogger's e, so errors still
 * print to System.err.
 */
package org.dallemex.synth.log;

public class NullLogger extends SysOutLogger {

	public NullLogger() {
		super("NULL LOGGER");
	}

	@Override
	public void d(String m, Object... args) {
	}

	@Override
	public void i(String m, Object... args) {

	}

	@Override
	public void v(String m, Object... args) {

	}

	@Override
	public void w(String m, Object... args) {

	}

}
