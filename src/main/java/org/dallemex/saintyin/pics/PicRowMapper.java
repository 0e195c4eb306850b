/*
 * Builds a Pic from one pics row, reading the same columns PicDao writes.
 */
package org.dallemex.saintyin.pics;

import org.dallemex.synth.android.db.CursorHelper;
import org.dallemex.synth.android.db.RowMapper;

public class PicRowMapper implements RowMapper<Pic> {
    @Override
    public Pic mapRow(CursorHelper helper) {
        Pic pic = new Pic();
        pic.setDate(helper.getLongDate("pic_date"));
        pic.setId(helper.getInt("id"));
        pic.setFileName(helper.getString("file_name"));
        String path = helper.getString("file_path");
        // An empty stored path becomes null, so it reads the same as a pic saved without a path.
        if("".equals(path)) path = null;
        pic.setPath(path);
        return pic;
    }

}
