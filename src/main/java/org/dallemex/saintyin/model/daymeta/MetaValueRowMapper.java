/*
 * Builds a MetaValue from a stored row and resolves its type through MetaTypeService by the
 * normalised type name. An unknown name yields a temporary MetaType so that the row still loads.
 */
package org.dallemex.saintyin.model.daymeta;

import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.android.db.CursorHelper;
import org.dallemex.synth.android.db.RowMapper;

public class MetaValueRowMapper implements RowMapper<MetaValue> {

    private MetaTypeService metaTypeService;

    public MetaValueRowMapper(MetaTypeService metaTypeService) {
        this.metaTypeService = metaTypeService;
    }

    @Override
    public MetaValue mapRow(CursorHelper current) {
        MetaValue v = new MetaValue();
        v.setId(current.getInt("id"));
        v.setValue(current.getString("content"));
        v.setDate(DateUtil.parseSimple(current.getString("date")));

        // Normalised as in MetaType.nameToTypeName, so a stored "blood pressure" becomes
        // "BLOOD_PRESSURE" and matches types created by makeCustomType.
        String name = MetaType.nameToTypeName(current.getString("type_name"));
        if (name != null) {
            name = name.toUpperCase();
        }

        try {
            // valueOf reloads every stored type, so this runs once for each row mapped.
            v.setType(metaTypeService.valueOf(name));
        } catch (IllegalArgumentException e) {
            // The fallback uses the normalised name as both type name and display name, leaves
            // ordinal and input type at 0, and is not saved; a null name gives a type with null
            // names.
            v.setType(new MetaType(name, name));
            System.err.println("error parsing meta type: " + name);
        }
        return v;
    }
}
