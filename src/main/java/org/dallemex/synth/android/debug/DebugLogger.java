package org.dallemex.synth.android.debug;

import android.util.Log;

import org.dallemex.synth.log.LogFactory;
import org.dallemex.synth.log.Logger;

/**
 * Sends every level to System.out. Log levels are ignored.
 */
public class DebugLogger implements Logger {

    private String name;

    private void out(String s, Object... objects) {
        String threadName = Thread.currentThread().getName();
        System.out.println(makeMessage(threadName, s, objects));
    }

    /**
     * The message is formatted only when args are given, so a plain message containing '%' passes
     * through unchanged. The trace is the first stack frame whose class name lacks
     * "org.dallemex.synth". That frame is the library's caller, not this logger or DbTool. If
     * no such frame exists, the trace stays empty.
     */
    protected String makeMessage(String threadName, String m, Object... objects) {
        String message;
        if (objects.length == 0) {
            message = m;
        } else {
            try {
                message = String.format(m, objects);
            } catch (Exception e) {
                Log.e(LogFactory.getTag(), "error formatting message", e);
                message = m + " error formatting message";
            }
        }

        Exception e = new Exception();
        String trace = "";
        for (StackTraceElement ste : e.getStackTrace()) {
            if (!ste.getClassName().contains("org.dallemex.synth")) {
                trace = ste.getClassName() + "." + ste.getMethodName() + ":" + ste.getLineNumber();
                break;
            }
        }

        // For example, thread "main", trace "Foo.bar:42" and name "db" give "['main-Foo.bar:42'
        // db] msg".
        return String.format("['%s-%s' %s] %s", threadName, trace, getName(), message);
    }

    @Override
    public void d(String s, Object... objects) {
        out(s, objects);
    }

    @Override
    public void e(String s, Object... objects) {
        out(s, objects);
    }

    @Override
    public void i(String s, Object... objects) {
        out(s, objects);
    }

    @Override
    public void v(String s, Object... objects) {
        out(s, objects);
    }

    @Override
    public void w(String s, Object... objects) {
        out(s, objects);
    }

    /**
     * Ignored, so every level is always printed.
     */
    @Override
    public void setLogLevel(int i) {

    }

    @Override
    public int getLogLevel() {
        return 0;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String s) {
        name = s;
    }
}
