/*
 * Turns one cursor row into a ProgramTemplate. It reads the "id" and "name" columns as strings and
 * passes them to the constructor in that order.
 */
package org.dallemex.saintyin.model.programtemplate;

import org.dallemex.synth.android.db.CursorHelper;
import org.dallemex.synth.android.db.RowMapper;

public class ProgramTemplateRowMapper implements RowMapper<ProgramTemplate> {
    @Override
    public ProgramTemplate mapRow(CursorHelper cursorHelper) {
        return new ProgramTemplate(cursorHelper.getString("id"),
                cursorHelper.getString("name"));
    }

}
