/*
 * Reads typed values from a Bundle and tolerates a null bundle.
 */
package org.dallemex.synth;

import android.os.Bundle;

public class BundleHelper {
    public static long getLong(String name, Bundle b) {
        Object value = getValue(name, b);
        // A missing key, null value or null bundle gives -1; a non-numeric value throws
        // ClassCastException.
        return value != null ? ((Number)value).longValue() : -1;
    }

    public static int getInt(String name, Bundle b) {
        Object value = getValue(name, b);
        return value != null ? ((Number)value).intValue() : -1;
    }

    public static String getString(String name, Bundle b) {
        return (String)getValue(name, b);
    }

    public static Object getValue(String name, Bundle b) {
        // A null bundle yields null instead of throwing.
        return b != null ? b.get(name) : null;
    }
}
