/*
 * Task with no-op run methods that subclasses override selectively.
 */
package org.dallemex.synth.android;

import java.util.Map;

public abstract class AppTask implements Runnable {

    public void run() {

    }

    public void runWithArgs(Map args) {

    }

}
