/*
 * Flattens a MetaValue into ContentValues for storage. The type's display name and type name are
 * copied alongside the content, and the date is written as a string by DateUtil.formatSimple. The
 * value's own id is not written, and MetaValueRowMapper resolves the type from type_name, not
 * name.
 */
package org.dallemex.saintyin.model.daymeta;

import android.content.ContentValues;

import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.android.db.ContentValueMapper;

public class MetaValueValueMapper implements ContentValueMapper<MetaValue> {
    @Override
    public void map(MetaValue metaValue, ContentValues values) {
        // Clearing first means that a reused ContentValues carries no columns from an earlier
        // call.
        values.clear();
        values.put("name", metaValue.getType().getDisplayName());
        values.put("type_name", metaValue.getType().getTypeName());
        values.put("content", metaValue.getValue());
        values.put("date", DateUtil.formatSimple(metaValue.getDate()));
    }
}
