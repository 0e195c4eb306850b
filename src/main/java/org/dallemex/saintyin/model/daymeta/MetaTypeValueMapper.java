/*
 * Copies a MetaType's fields into ContentValues, one column each, for MetaTypeDao's insert and
 * update. The id is not written: the database assigns it, and updates select the row by it.
 */
package org.dallemex.saintyin.model.daymeta;

import android.content.ContentValues;

import org.dallemex.synth.android.db.ContentValueMapper;

public class MetaTypeValueMapper implements ContentValueMapper<MetaType> {
    public void map(MetaType type, ContentValues values) {
        // Clearing first means that a reused ContentValues carries no columns from an earlier
        // call.
        values.clear();
        values.put("name", type.getDisplayName());
        values.put("type_name", type.getTypeName());
        values.put("input_type", type.getInputType());
        values.put("ordinal", type.getOrdinal());
        // SQLite stores the boolean as 1 or 0, which MetaTypeRowMapper reads back as visible only
        // when it equals 1.
        values.put("is_visible", type.isVisible());
    }
}
