/*
 * Uncaught-exception handler that saves each crash's stack trace as an AppError through ErrorDao
 * and then passes the throwable on to the default handler that was in place when it was
 * constructed. Saving is skipped when no ErrorDao was given.
 */
package org.dallemex.saintyin.model.errors;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    private ErrorDao errorDao;
    private Thread.UncaughtExceptionHandler previousHandler;

    public DefaultExceptionHandler(ErrorDao errorDao) {
        super();
        this.errorDao = errorDao;
        // Captured at construction, so the crash still reaches the handler that was the default
        // before this one.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackString = new StringWriter();
        PrintWriter stack = new PrintWriter(stackString);
        throwable.printStackTrace(stack);
        if (errorDao != null) {
            try {
                AppError ae = new AppError();
                ae.setDate(new Date());
                ae.setMessage(stackString.toString());
                errorDao.insert(ae);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        previousHandler.uncaughtException(thread, throwable);
    }
}
