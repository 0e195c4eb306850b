/*
 * Stores WorkoutDay rows in the SQLite table "workouts" and reads them back. Writes go through
 * WorkoutDayValueMapper and reads through WorkoutDayRowMapper, so both must agree on columns and
 * date format. The database comes from the constructor or setDb and must be set before any call.
 * Lookups that may find nothing return null through queryForObjectNullable.
 */
package org.dallemex.saintyin.model.workoutday;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.model.DaoHelper;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.android.db.DbTool;

public class WorkoutDayDao {

    public static final String WORKOUT_TABLE_NAME = "workouts";

    private SQLiteDatabase db;

    public WorkoutDayDao() {
    }

    public WorkoutDayDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<WorkoutDay> getDaysByProgramId(long programId) {

        DbTool dbTool = new DbTool(db);

        List<WorkoutDay> results = dbTool.liteQueryForList(WORKOUT_TABLE_NAME, "program_id = ?",
                new String[]{String.valueOf(programId)}, new WorkoutDayRowMapper());

        // Days are sorted in memory by their Date, ascending, after the query returns.
        Collections.sort(results, new WorkoutDayDateComparator());

        return results;
    }

    public List<WorkoutDay> getAll() {
        String query = "select * from workouts order by date asc";
        DbTool dbTool = new DbTool(db);
        return dbTool.queryForList(query, new WorkoutDayRowMapper());
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Reuses one ContentValues across rows, relying on the mapper clearing it each time; the new
     * row ids are not copied back onto the objects.
     */
    public void insert(List<WorkoutDay> workoutDays) {

        WorkoutDayValueMapper wdvm = new WorkoutDayValueMapper();
        ContentValues cvs = new ContentValues();

        for (WorkoutDay workoutDay : workoutDays) {
            wdvm.map(workoutDay, cvs);
            db.insert(WORKOUT_TABLE_NAME, null, cvs);
        }
    }

    public void insert(WorkoutDay workoutDay) {
        WorkoutDayValueMapper wdvm = new WorkoutDayValueMapper();
        ContentValues cvs = new ContentValues();
        wdvm.map(workoutDay, cvs);
        // SQLiteDatabase.insert returns -1 on failure; then the day keeps its old id and only an
        // error is logged.
        long id = db.insert(WORKOUT_TABLE_NAME, null, cvs);

        if (id != -1) {
            workoutDay.setId(id);
        } else {
            Log.e("saintyin", "insert failed for workout day: " + workoutDay);
        }
    }

    public void deleteAll() {
        db.delete(WORKOUT_TABLE_NAME, null, null);
    }

    /**
     * Matches the row by the day's id, so the day must already have been inserted and carry its
     * database id.
     */
    public void update(WorkoutDay workoutDay) {
        WorkoutDayValueMapper mapper = new WorkoutDayValueMapper();
        ContentValues cvs = new ContentValues();
        mapper.map(workoutDay, cvs);
        db.update(WORKOUT_TABLE_NAME, cvs, "id = ?", new String[]{String.valueOf(workoutDay.getId())});
    }

    public void updateList(List<WorkoutDay> workoutDays) {
        WorkoutDayValueMapper wdvm = new WorkoutDayValueMapper();
        ContentValues cvs = new ContentValues();

        for (WorkoutDay workoutDay : workoutDays) {
            wdvm.map(workoutDay, cvs);
            db.update(WORKOUT_TABLE_NAME, cvs, "id = ?", new String[]{String.valueOf(workoutDay.getId())});
        }
    }

    public void deleteDaysByProgramId(long programId) {
        db.delete(WORKOUT_TABLE_NAME,
                "program_id = ?",
                new String[]{String.valueOf(programId)});
    }

    public WorkoutDay getDayById(int id) {
        DbTool dbTool = new DbTool(db);
        return dbTool.queryForObjectNullable("select * from workouts where id = ?", new WorkoutDayRowMapper(),
                new String[]{String.valueOf(id)});
    }

    public WorkoutDay getDayByDate(long programId, Date date) {
        DbTool dbTool = new DbTool(db);
        // The date is formatted with DateUtil.formatSimple, the same format the value mapper
        // writes, so the text comparison in SQL can match.
        return dbTool.queryForObjectNullable("select * from workouts where program_id = ? and date = ?",
                new WorkoutDayRowMapper(),
                new String[]{String.valueOf(programId), DateUtil.formatSimple(date)});
    }

    public void deleteDayById(int dayId) {
        db.delete(WORKOUT_TABLE_NAME, "id = ?", DaoHelper.toArgs(dayId));
    }

    /**
     * For the given program, rewrites the workouts column wherever it holds exactly "t2515" to
     * "t2516"; the key passed is the table-name constant, whose text equals the column name.
     */
    public void fixAlphaGammaForProgramId(long id) {
        ContentValues cv = new ContentValues (1);
        cv.put(WORKOUT_TABLE_NAME, "t2516");
        db.update(WORKOUT_TABLE_NAME, cv, "program_id = ? and workouts = ?",
                new String[]{String.valueOf(id), "t2515"});
    }

}
