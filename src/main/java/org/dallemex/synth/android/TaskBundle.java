/*
 * Holder with a no-op method that stores nothing.
 */
package org.dallemex.synth.android;

import java.io.Serializable;

public class TaskBundle {

    public void putObject(Serializable s) {

    }
}
