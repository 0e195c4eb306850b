/*
 * Builds a MetaType from one custom_meta_types row, the reverse of MetaTypeValueMapper.
 */
package org.dallemex.saintyin.model.daymeta;

import org.dallemex.synth.android.db.CursorHelper;
import org.dallemex.synth.android.db.RowMapper;

public class MetaTypeRowMapper implements RowMapper<MetaType> {
    @Override
    public MetaType mapRow(CursorHelper current) {
        // The type name is taken exactly as stored rather than derived again from the display
        // name.
        MetaType type = new MetaType(current.getString("type_name"), current.getString("name"));
        type.setInputType(current.getInt("input_type"));
        type.setOrdinal(current.getInt("ordinal"));
        type.setId(current.getInt("id"));
        // Only a stored 1 means visible; any other value hides the type.
        type.setVisible(current.getInt("is_visible") == 1);
        return type;
    }
}
