/*
 * Logger that prints to the console. Each level method reaches the private log method, which
 * filters by mLogLevel and formats with String.format when arguments are given. It then prefixes
 * "[name]" and sends errors to System.err and the other printed levels to System.out.
 */
package org.dallemex.synth.log;

public class SysOutLogger implements Logger {

	private int mLogLevel = Logger.DEBUG;
	private String name;

	public SysOutLogger() {
	}

	public SysOutLogger(String name) {
		this.name = name;
	}

	private void log(int logLevel, String m, Object... args) {
		log(null, logLevel, m, args);
	}

	/**
	 * t is printed only for ERROR messages; the other levels ignore it.
	 */
	private void log(Throwable t, int logLevel, String m, Object... args) {
		if (logLevel >= mLogLevel) {

			String message;

			if (args.length == 0) {
				message = m;
			} else {
				try {
					message = String.format(m, args);
				} catch (Exception e) {
					// The formatting failure is printed with its stack trace, and then the raw
					// pattern is logged with a note appended.
					err("error formatting message", e);
					message = m + " error formatting message";
				}
			}
			message = String.format("[%s] %s", name, message);

			switch (logLevel) {
			// ASSERT passes the filter but prints nothing.
			case Logger.ASSERT:
				break;
			case Logger.DEBUG:
				out(message);
				break;
			case Logger.ERROR:
				err(message, t);
				break;
			case Logger.INFO:
				out(message);
				break;
			case Logger.VERBOSE:
				out(message);
				break;
			case Logger.WARN:
				out(message);
				break;
			}

		}
	}

	private void err(String msg) {
		System.err.println(msg);
	}

	private void err(String msg, Throwable t) {
		err(msg);
		if (t != null) {
			t.printStackTrace();
		}
	}

	private void out(String msg) {
		System.out.println(msg);
	}

	@Override
	public void d(String m, Object... args) {
		log(Logger.DEBUG, m, args);
	}

	@Override
	public void e(String m, Object... args) {
		int len = args.length;
		int lenMinus = len - 1;
		// A trailing Throwable is split off as the cause: e("failed %s", "x", ex) prints "[name]
		// failed x" to System.err and then ex's stack trace. If the Throwable is the only
		// argument, m is printed unformatted.
		if (args.length > 0 && args[lenMinus] instanceof Throwable) {
			Object[] newArgs = new Object[lenMinus];
			Throwable t = (Throwable) args[lenMinus];
			System.arraycopy(args, 0, newArgs, 0, lenMinus);
			log(t, Logger.ERROR, m, newArgs);
		} else
			log(null, Logger.ERROR, m, args);
	}

	@Override
	public void i(String m, Object... args) {
		log(Logger.INFO, m, args);

	}

	@Override
	public void v(String m, Object... args) {
		log(Logger.VERBOSE, m, args);
	}

	@Override
	public void w(String m, Object... args) {
		log(Logger.WARN, m, args);
	}

	@Override
	public int getLogLevel() {
		return mLogLevel;
	}

	@Override
	public void setLogLevel(int logLevel) {
		mLogLevel = logLevel;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

}
