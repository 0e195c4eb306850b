package org.dallemex.synth.log;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registry handing out one cached logger per name, built from a per-name binding or the
 * default class.
 */
public class LogFactory {

	public static enum Mode {
		PRODUCTION, DEV
	}

	private static String tag;

	/**
	 * DEV by default; in PRODUCTION getLogger returns the shared NULL_LOGGER and never touches the
	 * cache.
	 */
	private static Mode mode = Mode.DEV;

	private static Map<String, Logger> loggers = new HashMap<String, Logger>();

	static final Logger NULL_LOGGER = new NullLogger();

	/**
	 * With the NullLogger default only e() produces output, until setDefaultLoggerClass is called.
	 */
	private static Class<? extends Logger> loggerClass = NullLogger.class;

	private static Map<String, Class<? extends Logger>> nonDefaultLoggers = new HashMap<String, Class<? extends Logger>>();

	/**
	 * Set the default logger class.
	 */
	public static void setDefaultLoggerClass(Class<? extends Logger> loggerClass) {
		// Loggers already cached keep their existing class.
		LogFactory.loggerClass = loggerClass;
	}

	/**
	 * Equivalent to calling getLogger(Class.getName()).
	 */
	@SuppressWarnings("rawtypes")
	public static Logger getLogger(Class _class) {
		return getLogger(_class.getName());
	}

	/**
	 * Binds the <code>name</code> to the logger class loggerClass. A
	 * logger created for this name by {@link #getLogger(String)} or
	 * {@link #getLogger(Class)} will be an instance of loggerClass. While you can
	 * bind a logger to the name of a class binding name = Class.getName()
	 * {@link #bind(Class, Class)} is more convenient.
	 * 
	 * @param name
	 *            the log name to assign to loggerClass.
	 * @param loggerClass
	 *            the Logger class.
	 */
	public static void bind(String name, Class<? extends Logger> loggerClass) {
		// Only loggers created later are affected; a name already cached keeps its current logger.
		nonDefaultLoggers.put(name, loggerClass);
	}

	/**
	 * Equivalent to calling {@link #bind(String, Class) }
	 * 
	 * @param clazz
	 *            the class
	 * @param loggerClass
	 *            the type of logger class this clazz should be logged with.
	 */
	@SuppressWarnings("rawtypes")
	public static void bind(Class clazz, Class<? extends Logger> loggerClass) {
		bind(clazz.getName(), loggerClass);
	}

	/**
	 * Retrieve a logger for the specified
	 * <code>name</code>. Based on
	 * {@link #mode} this will either return an actual logger
	 * implementation or a Logger which does nothing. You'll want to swap
	 * implementations based on whether or not you are in debug or production.
	 * 
	 * @param name
	 *            the name of the log.Typically this would be the name of the
	 *            Class
	 * @return the appropriate logger.
	 */
	public static Logger getLogger(String name) {
		Logger l;
		switch (mode) {
		case PRODUCTION:
			l = NULL_LOGGER;
			break;
		default:
			// Cached by name, so repeated calls return the same instance and its level setting
			// persists.
			l = loggers.get(name);
			if (l == null) {
				l = createLogger(name);
				loggers.put(name, l);
			}
			break;
		}
		return l;
	}

	private static Logger createLogger(String name) {

		try {
			Class<? extends Logger> loggerClass = nonDefaultLoggers.get(name);
			if (loggerClass == null) {
				loggerClass = LogFactory.loggerClass;
			}
			// The class needs an accessible no-arg constructor; any failure becomes
			// CouldNotCreateLogException.
			Logger log = loggerClass.newInstance();
			// Overrides any name the constructor set, e.g. NullLogger's.
			log.setName(name);
			return log;
		} catch (Exception e) {
			throw new CouldNotCreateLogException("failed to create log", e);
		}
	}

	public static Mode getMode() {
		return mode;
	}

	/**
	 * Loggers already handed out are not replaced when the mode changes.
	 */
	public static void setMode(Mode mode) {
		LogFactory.mode = mode;
	}

	/**
	 * DefaultAndroidLogger uses this tag for every Android log call; it is null until set.
	 */
	public static void setTag(String tag) {
		LogFactory.tag = tag;
	}

	public static String getTag() {
		return tag;
	}

}
