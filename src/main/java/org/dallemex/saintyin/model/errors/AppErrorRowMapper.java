/*
 * Builds an AppError from the current cursor row, reading error_date, message, extra and id; the
 * date is parsed with DateUtil.parseSimple from the text that AppErrorValueMapper writes with
 * formatSimple.
 */
package org.dallemex.saintyin.model.errors;

import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.android.db.CursorHelper;
import org.dallemex.synth.android.db.RowMapper;

public class AppErrorRowMapper implements RowMapper<AppError> {

    public AppError mapRow(CursorHelper cursorHelper) {
        AppError ae = new AppError();
        ae.setDate(DateUtil.parseSimple(cursorHelper.getString("error_date")));
        ae.setMessage(cursorHelper.getString("message"));
        ae.setExtra(cursorHelper.getString("extra"));
        ae.setId(cursorHelper.getInt("id"));
        return ae;
    }
}
