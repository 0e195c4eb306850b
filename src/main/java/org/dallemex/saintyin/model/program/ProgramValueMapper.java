/*
 * Writes a Program's fields into ContentValues for insert or update, clearing the map first; id is
 * left out, so an update never changes it, and active is stored as 1 or 0.
 */
package org.dallemex.saintyin.model.program;

import android.content.ContentValues;

import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.android.db.ContentValueMapper;

public class ProgramValueMapper implements ContentValueMapper<Program> {

    public void map(Program program, ContentValues values) {
        values.clear();
        values.put("start_date", DateUtil.formatSimple(program.getStartDate()));
        values.put("end_date", DateUtil.formatSimple(program.getEndDate()));
        values.put("name", program.getName());
        values.put("template_id", program.getTemplateId());
        values.put("active", program.isActive() ? 1 : 0);
    }

}
