/*
 * Reads and writes MetaType rows in the custom_meta_types table through one SQLiteDatabase handle.
 * MetaTypeValueMapper turns a type into column values for insert and update, and MetaTypeRowMapper
 * turns rows back into types. Lists are sorted by display name, ignoring case, and visibility is
 * filtered in memory after every row is loaded.
 */
package org.dallemex.saintyin.model.daymeta;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.dallemex.saintyin.model.DaoHelper;
import org.dallemex.synth.android.db.DbTool;

public class MetaTypeDao {

    final public static String TABLE_NAME = "custom_meta_types";

    private SQLiteDatabase db;

    public MetaTypeDao(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The match ignores case because both sides are upper-cased, so "sleep" finds a stored
     * "Sleep". displayName must not be null, and the cursor is closed before the result is
     * returned.
     */
    public boolean nameExists(String displayName) {
        Cursor c = db.query(TABLE_NAME, DaoHelper.toArgs("name"), "upper(name) = ?", DaoHelper.toArgs(displayName.toUpperCase(Locale.ENGLISH)), null, null, null);
        boolean isTaken = c.moveToFirst();
        c.close();
        return isTaken;
    }

    public void insert(MetaType type) {
        ContentValues values = new ContentValues();
        MetaTypeValueMapper mapper = new MetaTypeValueMapper();
        mapper.map(type, values);
        db.insert(TABLE_NAME, null, values);
        // Copies the new row id back onto the object so that later update and delete calls by id
        // reach this row.
        type.setId((int)new DbTool(db).getLastInsertId());
    }

    /**
     * Keeps the display-name order that getTypes produces and drops only the hidden types.
     */
    public MetaType[] getVisibleTypes() {
        MetaType[] types = getTypes();
        List<MetaType> visibleTypes = new ArrayList<MetaType>(types.length);
        for (MetaType t : types) {
            if (t.isVisible()) {
                visibleTypes.add(t);
            }
        }
        return visibleTypes.toArray(new MetaType[visibleTypes.size()]);
    }

    public MetaType[] getTypes() {
        DbTool dbTool = new DbTool(db);

        List<MetaType> types = dbTool.liteQueryForList(TABLE_NAME, null, null, new MetaTypeRowMapper());

        // Case-insensitive name order, the same rule that MetaTypeNameComparator applies.
        Collections.sort(types, new Comparator<MetaType>() {
            public int compare(MetaType metaType, MetaType metaType1) {
                return metaType.getDisplayName().compareToIgnoreCase(metaType1.getDisplayName());
            }
        });

        return types.toArray(new MetaType[types.size()]);
    }

    public MetaType getTypeById(int id) {
        DbTool dbTool = new DbTool(db);
        return dbTool.liteQueryForObject(TABLE_NAME, "id = ?", DaoHelper.toArgs(id), new MetaTypeRowMapper());
    }

    public void update(MetaType metaType) {
        ContentValues values = new ContentValues();
        MetaTypeValueMapper mapper = new MetaTypeValueMapper();
        mapper.map(metaType, values);
        // Rewrites every mapped column, including is_visible, on the row whose id matches the
        // type's id.
        db.update(TABLE_NAME, values, "id = ?", DaoHelper.toArgs(metaType.getId()));
    }

    public void deleteById(int id) {
        db.delete(TABLE_NAME, "id = ?", DaoHelper.toArgs(id));
    }
}
