/*
 * Defines the logging contract: one method per level taking a format pattern and its arguments,
 * plus a level threshold and a name.
 */
package org.dallemex.synth.log;

public interface Logger {

	/**
	 * Levels ascend in severity; the shown implementations emit a message only when its level is
	 * at least getLogLevel().
	 */
	public static final int VERBOSE = 2;

	public static final int DEBUG = 3;

	public static final int INFO = 4;

	public static final int WARN = 5;

	public static final int ERROR = 6;

	public static final int ASSERT = 7;

	public void d(String m, Object... args);

	public void e(String m, Object... args);

	public void i(String m, Object... args);

	public void v(String m, Object... args);

	public void w(String m, Object... args);

	public int getLogLevel();

	public void setLogLevel(int logLevel);

	public String getName();

	public void setName(String name);

}
