/*
 * Runs SQL against a SQLiteDatabase and turns result rows into lists or single objects through a
 * RowMapper. Each query opens a cursor and wraps it in one CursorHelper that is reused as the
 * cursor moves across rows. The cursor is closed before the method returns. The database must be
 * supplied through the constructor or setDb before any query, or ensureDb throws
 * IllegalStateException. The queryFor methods take raw SQL and swallow query errors, while the
 * liteQuery methods build the query from a table and a selection and let errors propagate.
 */
package org.dallemex.synth.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.dallemex.synth.log.Logger;
import org.dallemex.synth.log.LoggerFactory;

/**
 * Tool for making sql easier
 */
public class DbTool {

    private static Logger log = LoggerFactory.getLogger(DbTool.class);
    private SQLiteDatabase db;

    public DbTool() {
    }

    public DbTool(SQLiteDatabase database) {
        db = database;
    }

    /**
     * Takes a raw RowMapper, so the element type is inferred only from the call site and is not
     * checked against the mapper.
     */
    public <T> List<T> queryForList(String sql, RowMapper mapper) {
        return queryForList(sql, mapper, null);
    }

    /**
     * Any exception from the query or the mapper is logged and swallowed. A failure therefore
     * returns whatever rows were mapped before it, possibly an empty list, and callers cannot tell
     * a failure from no rows.
     */
    public <T> List<T> queryForList(String sql, RowMapper<T> mapper, String[] selectionArgs) {
        ensureDb();
        log.d("querying for list with sql '%s'", sql);
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, selectionArgs);
            doQuery(mapper, result, cursor);
        } catch (Exception e) {
            log.e("error running query:  %s", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void ensureDb() {
        if (db == null) {
            throw new IllegalStateException("Database is not set. Can't perform operation");
        }
    }

    /**
     * Selects all columns. Exceptions propagate, and the cursor is closed either way.
     */
    public <T> List<T> liteQueryForList(String table, String where, String[] args, RowMapper<T> rowMapper) {
        ensureDb();
        log.d("querying %s for list with selection %s", table, where);
        if (args != null) {
            for (String s : args) {
                log.d("arg: %s", s);
            }
        }

        // The query runs outside the try block, so if it throws there is no cursor to close and
        // the exception reaches the caller.
        Cursor c = db.query(table, null, where, args, null, null, null);

        List<T> ts = new ArrayList<T>();
        try {
            cursorToList(rowMapper, ts, c);
        } finally {
            c.close();
        }
        log.d("returning %d objects", ts.size());
        return ts;
    }

    /**
     * Only the first row is mapped and any further rows are ignored; returns null when there are
     * no rows or when the mapper itself returns null.
     */
    public <T> T liteQueryForObject(String table, String where, String[] args, RowMapper<T> mapper) {
        ensureDb();
        log.d("querying %s for object with selection %s", table, where);
        if (args != null) {
            for (String s : args) {
                log.d("arg: %s", s);
            }
        }

        Cursor c = db.query(table, null, where, args, null, null, null);

        CursorHelper helper = new CursorHelper();
        helper.setCursor(c);

        T obj = null;
        try {
            if (c.moveToFirst()) {
                obj = mapper.mapRow(helper);
            }
        } finally {
            c.close();
        }

        return obj;
    }

    /**
     * Adds every non-null mapped row in cursor order; a mapper that returns null drops that row
     * instead of ending the loop.
     */
    private static void cursorToList(RowMapper mapper, List list, Cursor c) {
        if (c.moveToFirst()) {
            log.d("found record");
            CursorHelper helper = new CursorHelper();
            helper.setCursor(c);
            do {
                Object obj = mapper.mapRow(helper);
                if (obj != null) {
                    list.add(obj);
                } else {
                    log.w("mapper returned null, skipping");
                }
            } while (c.moveToNext());
        } else {
            log.d("no records found");
        }
    }

    /**
     * Counts rows after null mapper results are dropped: zero rows throws "got none", and two or
     * more throws "got more". Because queryForList swallows errors, a failed query also surfaces
     * as "got none".
     */
    public <T> T queryForObject(String sql, RowMapper<T> mapper, String[] selectionArgs) throws SingleResultExpectedException {
        List<T> objects = queryForList(sql, mapper, selectionArgs);
        T result;
        int size = objects.size();
        if (size > 1) {
            throw new SingleResultExpectedException("expected only one result, got more");
        } else if (size == 0) {
            throw new SingleResultExpectedException("expected one result, got none");
        } else {
            result = objects.get(0);
        }
        return result;
    }

    /**
     * Reads SQLite's last_insert_rowid for this connection, so it must run on the same database
     * right after the insert; if no row comes back it throws IllegalStateException.
     */
    public long getLastInsertId() {
        ensureDb();
        Cursor c = db.rawQuery("select last_insert_rowid()", null);
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            } else {
                throw new IllegalStateException("could not get last insert id");
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Unlike queryForObject, more than one row is not an error: the first mapped row is returned,
     * or null when none mapped.
     */
    public <T> T queryForObjectNullable(String sql, RowMapper<T> mapper, String[] selectionArgs) {
        List<T> objects = queryForList(sql, mapper, selectionArgs);
        T result;
        int size = objects.size();
        if (size < 1) {
            result = null;
        } else {
            result = objects.get(0);
        }
        return result;
    }

    /**
     * Same row loop as cursorToList, but it also logs the final list size.
     */
    private void doQuery(RowMapper mapper, List objects, Cursor cursor) {
        if (cursor.moveToFirst()) {
            log.d("found record");
            CursorHelper helper = new CursorHelper();
            helper.setCursor(cursor);
            do {
                Object obj = mapper.mapRow(helper);
                if (obj != null) {
                    objects.add(obj);
                } else {
                    log.w("mapper returned null, skipping");
                }
            } while (cursor.moveToNext());
        } else {
            log.d("no records found");
        }
        log.d("returning %d objects", objects.size());
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    public void close() {
        if (db != null) {
            db.close();
        }
    }

    /**
     * Checked exception, so callers of queryForObject must handle both the empty case and the
     * multiple-row case.
     */
    public static class SingleResultExpectedException extends Exception {

        public SingleResultExpectedException() {
            super();
        }

        public SingleResultExpectedException(String detailMessage) {
            super(detailMessage);
        }

        public SingleResultExpectedException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public SingleResultExpectedException(Throwable throwable) {
            super(throwable);
        }
    }
}
