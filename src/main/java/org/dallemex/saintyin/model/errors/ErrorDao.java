/*
 * Reads and writes the application_errors table on a supplied SQLiteDatabase: insert turns an
 * AppError into ContentValues with AppErrorValueMapper, and getAll maps every row back through
 * AppErrorRowMapper.
 */
package org.dallemex.saintyin.model.errors;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.dallemex.synth.android.db.DbTool;

public class ErrorDao {
    public static final String ERROR_TABLE = "application_errors";
    private SQLiteDatabase db;

    public ErrorDao(SQLiteDatabase db) {
        this.db = db;
    }

    public void insert(AppError err) {
        AppErrorValueMapper mapper = new AppErrorValueMapper();
        ContentValues cv = new ContentValues();
        mapper.map(err, cv);
        // The row id returned by db.insert is discarded, so err's id field is not updated.
        db.insert(ERROR_TABLE, null, cv);
    }

    public List<AppError> getAll() {
        DbTool tool = new DbTool(db);
        return tool.liteQueryForList(ERROR_TABLE, null, null, new AppErrorRowMapper());
    }
}
