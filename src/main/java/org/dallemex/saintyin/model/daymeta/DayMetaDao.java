/*
 * Reads and writes the day_log table, where each row is one logged value identified by id, with
 * its date stored in DateUtil's simple format and a name column. Rows come back as MetaValue
 * objects through MetaValueRowMapper, which uses the MetaTypeService given to the constructor.
 */
package org.dallemex.saintyin.model.daymeta;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.android.db.DbTool;

public class DayMetaDao {
    public static final String DAY_LOG_TABLE_NAME = "day_log";

    private SQLiteDatabase db;
    private MetaTypeService metaTypeService;    

    public DayMetaDao(SQLiteDatabase database, MetaTypeService metaTypeService) {
        this.db = database;
        this.metaTypeService = metaTypeService;
    }

    public List<MetaValue> getMetaForDate(Date metaDate) {
        String dateStr = DateUtil.formatSimple(metaDate);
        DbTool dbTool = new DbTool(db);
        List<MetaValue> results = dbTool.liteQueryForList(DAY_LOG_TABLE_NAME, "date = ?", new String[]{dateStr}, 
                new MetaValueRowMapper(metaTypeService));
        // Sorted with MetaValueNameComparator so a day's values come back in a steady order.
        Collections.sort(results, new MetaValueNameComparator());
        return results;
    }
    
    public List<MetaValue> getMetaForDateAndTypeName(Date metaDate, String typeName) {
        String dateStr = DateUtil.formatSimple(metaDate);
        DbTool dbTool = new DbTool(db);
        // Matches the name column without regard to case by lower-casing both sides in the English
        // locale, so "Weight" finds rows named "WEIGHT".
        List<MetaValue> results = dbTool.liteQueryForList(DAY_LOG_TABLE_NAME, "date = ? and lower(name) = ?", new String[]{dateStr, typeName.toLowerCase(Locale.ENGLISH)}, 
                new MetaValueRowMapper(metaTypeService));
        return results;
    }

    public void insertMetaValue( MetaValue metaValue ) {
    	ContentValues values = new ContentValues();
    	new MetaValueValueMapper().map(metaValue, values);
    	db.insert(DAY_LOG_TABLE_NAME, null, values);
    	
    	DbTool dbTool = new DbTool(db);
    	// Copies the new row's id back into the object so later updates and deletes can address
    	// it; the cast assumes ids fit in an int.
    	metaValue.setId((int)dbTool.getLastInsertId());
    }
    
    public void updateMetaValue(MetaValue metaValue) {
    	ContentValues values = new ContentValues();
    	// Only the content column changes; the row's name and date stay as they were first
    	// inserted.
    	values.put( "content", metaValue.getValue() );
    	db.update(DAY_LOG_TABLE_NAME, values, "id = ?", new String[] {String.valueOf(metaValue.getId())});
    }    
    
    public List<MetaValue> getAll() {
        DbTool dbTool = new DbTool(db);
        List<MetaValue> values = dbTool.liteQueryForList(DAY_LOG_TABLE_NAME, null, null, new MetaValueRowMapper(metaTypeService));
        return values;    	
    }

    public void deleteMetaValue(int id) {
        db.delete(DAY_LOG_TABLE_NAME, "id = ?", new String[] { String.valueOf(id) });
    	
    }

    public List<MetaValue> getMetaForType(MetaType metaType) {
        DbTool dbTool = new DbTool(db);
        // Matches on the exact display name, case included, unlike getMetaForDateAndTypeName.
        return dbTool.liteQueryForList(DAY_LOG_TABLE_NAME, "name = ?", new String[] {metaType.getDisplayName()}, new MetaValueRowMapper(metaTypeService));
    	
    }

    public MetaValue getMetaForId(int id) {
        DbTool dbTool = new DbTool(db);
        List<MetaValue> results = dbTool.liteQueryForList(DAY_LOG_TABLE_NAME, "id = ?", new String[] {String.valueOf(id)}, new MetaValueRowMapper(metaTypeService));
        // Returns null when no row has this id.
        return results.size() > 0 ? results.get(0) : null;  
    }


}
