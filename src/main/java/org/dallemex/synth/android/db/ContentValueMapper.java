/*
 * Contract for writing an object's fields into a ContentValues that the caller supplies.
 */
package org.dallemex.synth.android.db;

import android.content.ContentValues;

public interface ContentValueMapper<T> {

    void map(T object, ContentValues contentValues);
}
