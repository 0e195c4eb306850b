/*
 * Data access for the personal_programs table on an SQLiteDatabase, which must be given by
 * constructor or setDb before any call. Programs are turned into ContentValues by the shared
 * ProgramValueMapper and read back through ProgramRowMapper via DbTool; getAll sorts
 * case-insensitively by name.
 */
package org.dallemex.saintyin.model.program;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.dallemex.synth.android.db.DbTool;

public class ProgramDao {
    public static final String PROGRAM_TABLE_NAME = "personal_programs";
    private static final String SELECT_ALL_SQL =
            "select * from " + PROGRAM_TABLE_NAME + " order by lower(name)";
    private ProgramValueMapper mapper = new ProgramValueMapper();
    private SQLiteDatabase db;

    public ProgramDao() {
    }

    public ProgramDao(SQLiteDatabase db) {
        this.db = db;
    }

    public void insert(Program program) {
        ContentValues values = new ContentValues();
        mapper.map(program, values);
        db.insert(PROGRAM_TABLE_NAME, null, values);
        // Copies the new row's id back into program so later update, makeActive or deleteById
        // calls can target it.
        program.setId(new DbTool(db).getLastInsertId());
    }

    public void update(Program program) {
        ContentValues cv = new ContentValues();
        mapper.map(program, cv);
        db.update(PROGRAM_TABLE_NAME, cv, "id = ?", new String[]{String.valueOf(program.getId())});
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    public List<Program> getAll() {
        DbTool tool = new DbTool(db);
        ProgramRowMapper rm = new ProgramRowMapper();
        return tool.queryForList(SELECT_ALL_SQL, rm);
    }

    public void deleteById(long id) {
        db.delete(PROGRAM_TABLE_NAME, "id = ?", new String[] {String.valueOf(id)});
    }

    public void makeActive(long id) {
        ContentValues values = new ContentValues(1);
        String[] idString = new String[]{String.valueOf(id)};
        values.put("active", 0);
        // First clears active on every other row, then sets it on this one, reusing the same
        // ContentValues with the second put overwriting the first. With id 3: all rows but 3 get 0
        // and row 3 gets 1, so at most one program is active afterwards, and none if id 3 does not
        // exist.
        db.update(PROGRAM_TABLE_NAME, values, "id <> ?", idString);
        values.put("active", 1);
        db.update(PROGRAM_TABLE_NAME, values, "id = ?", idString);
    }

    public Program getById(int programId) {
        DbTool tool = new DbTool(db);
        return tool.liteQueryForObject(PROGRAM_TABLE_NAME,
                "id = ?",
                new String[]{String.valueOf(programId)},
                new ProgramRowMapper());
    }
}
