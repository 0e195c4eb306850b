package org.dallemex.synth.android.db;

/**
 * Maps sql result row to some POJO
 *
 */
public interface RowMapper<T> {

    /**
     * Maps cursor to some object
     */
    T mapRow(CursorHelper cursor);
}
