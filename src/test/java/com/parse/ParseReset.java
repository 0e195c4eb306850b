package com.parse;

/**
 * Parse keeps static state across the tests of one JVM; this clears it so the next test's
 * application can set Parse up again.
 */
public final class ParseReset {
    private ParseReset() {
    }

    public static void reset() {
        Parse.destroy();
        Parse.disableLocalDatastore();
    }
}
