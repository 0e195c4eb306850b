/*
 * Fills ContentValues for inserting an AppError, clearing the map first; extra is put only when
 * non-null, so a null extra leaves that column out, and id is never written.
 */
package org.dallemex.saintyin.model.errors;

import android.content.ContentValues;

import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.android.db.ContentValueMapper;

public class AppErrorValueMapper implements ContentValueMapper<AppError> {

    public void map(AppError bean, ContentValues values) {
        values.clear();
        values.put("error_date", DateUtil.formatSimple(bean.getDate()));
        values.put("message", bean.getMessage());
        if (bean.getExtra() != null) {
            values.put("extra", bean.getExtra());
        }
    }

}
