/*
 * Turns one personal_programs row into a Program: active is true only when the column holds
 * exactly 1, id is read as a long, and both dates are parsed from the text ProgramValueMapper
 * writes.
 */
package org.dallemex.saintyin.model.program;

import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.android.db.CursorHelper;
import org.dallemex.synth.android.db.RowMapper;

public class ProgramRowMapper implements RowMapper<Program> {

    @Override
    public Program mapRow(CursorHelper cursorHelper) {
        Program program = new Program();
        program.setName(cursorHelper.getString("name"));
        program.setTemplateId(cursorHelper.getString("template_id"));
        program.setActive(cursorHelper.getInt("active") == 1);
        program.setId(cursorHelper.getLong("id"));
        program.setStartDate(DateUtil.parseSimple(cursorHelper.getString("start_date")));
        program.setEndDate(DateUtil.parseSimple(cursorHelper.getString("end_date")));
        return program;
    }

}
