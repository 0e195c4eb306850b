package org.dallemex.synth.android;

/**
 * Callback that receives one object of type T.
 */
public abstract class TypedTask<T> {

    public abstract void run(T obj);
}
