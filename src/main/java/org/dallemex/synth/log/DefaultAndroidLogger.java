/*
 * Logger that writes to android.util.Log under the tag held in LogFactory. Each public level
 * method passes its level to the private log method. That method filters against mLogLevel,
 * formats the message, prefixes the logger name and calls the matching Log method.
 */
package org.dallemex.synth.log;

import android.util.Log;

public class DefaultAndroidLogger implements Logger {

    private int mLogLevel = Log.DEBUG;
    /**
     * Counts every call to log, including calls dropped by the level filter.
     */
    private long calls = 0;
    private String name;

    public DefaultAndroidLogger() {

    }

    public DefaultAndroidLogger(String name) {
        this.name = name;
    }

    private void log(int logLevel, String m, Object... args) {
        calls++;
        // Levels ascend from VERBOSE to ASSERT, so with the default DEBUG level verbose messages
        // are dropped and all higher levels pass.
        if (logLevel >= mLogLevel) {

            String message;

            // Without arguments m is used as is, so a literal % in it is not read as a format
            // specifier.
            if (args.length == 0) {
                message = m;
            } else {
                try {
                    message = String.format(m, args);
                } catch (Exception e) {
                    android.util.Log.e(LogFactory.getTag(),
                            "error formatting message", e);
                    message = m + " error formatting message";
                }
            }
            // For example, name "Main" and d("x=%d", 5) give "[Main] x=5"; an unset name prints as
            // [null].
            message = String.format("[%s] %s", name, message);

            switch (logLevel) {
                // ASSERT passes the filter but writes nothing.
                case android.util.Log.ASSERT:
                    break;
                case android.util.Log.DEBUG:
                    android.util.Log.d(LogFactory.getTag(), message);
                    break;
                case android.util.Log.ERROR:
                    android.util.Log.e(LogFactory.getTag(), message);
                    break;
                case android.util.Log.INFO:
                    android.util.Log.i(LogFactory.getTag(), message);
                    break;
                case android.util.Log.VERBOSE:
                    android.util.Log.v(LogFactory.getTag(), message);
                    break;
                case android.util.Log.WARN:
                    android.util.Log.w(LogFactory.getTag(), message);
                    break;
            }

        }
    }

    @Override
    public void d(String m, Object... args) {
        log(android.util.Log.DEBUG, m, args);

    }

    @Override
    public void e(String m, Object... args) {
        log(android.util.Log.ERROR, m, args);

    }

    @Override
    public void i(String m, Object... args) {
        log(android.util.Log.INFO, m, args);

    }

    @Override
    public void v(String m, Object... args) {
        log(android.util.Log.VERBOSE, m, args);

    }

    @Override
    public void w(String m, Object... args) {
        log(android.util.Log.WARN, m, args);

    }

    @Override
    public int getLogLevel() {
        return mLogLevel;
    }

    @Override
    public void setLogLevel(int logLevel) {
        mLogLevel = logLevel;

    }

    public long getCalls() {
        return calls;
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
