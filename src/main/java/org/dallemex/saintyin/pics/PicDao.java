/*
 * Reads and writes Pic records in the pics table of the given SQLite database. Dates are stored as
 * epoch milliseconds in pic_date, next to file_name and file_path, and PicRowMapper turns rows
 * back into Pics. Updates, deletes and single lookups match rows by the id column.
 */
package org.dallemex.saintyin.pics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.List;

import org.dallemex.synth.android.db.DbTool;

public class PicDao {
    public static final String TABLE_NAME = "pics";
    private SQLiteDatabase db;
    
    public PicDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<Pic> getAllPics() {
        DbTool dbTool = new DbTool(db);
        return dbTool.liteQueryForList(TABLE_NAME, null, null, new PicRowMapper());
    }

    public void addPic(Pic pic) {
        ContentValues values = new ContentValues();
        mapPicValues(pic, values);
        // The id read below is correct only because it is read right after this insert, on the
        // same database.
        db.insert(TABLE_NAME, null, values);
        // get last id and attach it
        pic.setId((int) new DbTool(db).getLastInsertId());
    }

    private void mapPicValues(Pic pic, ContentValues values) {
        // Clears the values first so only these three columns are written. Id is never set here,
        // so the database assigns it on insert and updates leave it alone.
        values.clear();
        values.put("pic_date", pic.getDate().getTime());
        values.put("file_name", pic.getFileName());
        values.put("file_path", pic.getPath());
    }

    public void deletePic(int picId) {
        db.delete(TABLE_NAME, "id = ?", new String [] { String.valueOf(picId) });
    }

    public Pic getPic(int picId) {
        DbTool dbTool = new DbTool(db);
        return dbTool.liteQueryForObject(TABLE_NAME, "id = ?", new String [] { String.valueOf(picId) }, new PicRowMapper());
    }

    public void updatePic(Pic pic) {
        ContentValues values = new ContentValues();
        mapPicValues(pic, values);
        db.update(TABLE_NAME, values, "id = ?", new String [] { String.valueOf(pic.getId()) });
    }

    /**
     * Loads every row and sorts it newest first; returns null when the table is empty.
     */
    public Pic getLatestPic() {
        List<Pic> allPics = getAllPics();
        Collections.sort(allPics, new PicDateComparator());
        Pic pic = null;
        if(allPics.size() > 0) {
            pic = allPics.get(0);
        }
        return pic;
    }
}
