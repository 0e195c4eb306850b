/*
 * Callback that receives the list item a listener resolved.
 */
package org.dallemex.synth.android;

public abstract class AppItemTask<E> {

    public abstract void run(E itemValue);
}
