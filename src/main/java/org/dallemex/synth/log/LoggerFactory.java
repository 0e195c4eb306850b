/*
 * Static shortcuts that forward to LogFactory, so their results follow its mode, name bindings and
 * logger cache.
 */
package org.dallemex.synth.log;

public class LoggerFactory {

    /**
     * @see LogFactory#getLogger(Class)
     */
    @SuppressWarnings("rawtypes")
    public static Logger getLogger(Class _class) {

        return LogFactory.getLogger(_class);
    }

    /**
     * @see LogFactory#getLogger(String)
     */
    public static Logger getLogger(String name) {

        return LogFactory.getLogger(name);
    }
}
