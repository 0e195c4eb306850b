/*
 * Reads column values by name from the row a Cursor is currently on, and returns fixed fallbacks
 * instead of failing when a column is absent. The cursor must be set through setCursor before any
 * getter is called. DbTool creates one helper per query and reuses it as the cursor moves from row
 * to row.
 */
package org.dallemex.synth.android.db;

import android.database.Cursor;

import java.util.Date;

public class CursorHelper {

    private Cursor cursor;

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public String getString(String key) {
        int idx = cursor.getColumnIndex(key);
        if (idx == -1) {
            return null;
        }
        return cursor.getString(idx);
    }

    /**
     * A missing column yields -1, so a stored -1 reads the same as an absent column; getFloat and
     * getLong follow the same rule.
     */
    public int getInt(String key) {
        int idx = cursor.getColumnIndex(key);
        if (idx == -1) {
            return -1;
        }
        return cursor.getInt(idx);
    }

    public float getFloat(String key) {
        int idx = cursor.getColumnIndex(key);
        if (idx == -1) {
            return -1;
        }
        return cursor.getFloat(idx);
    }

    public long getLong(String key) {
        int idx = cursor.getColumnIndex(key);
        if (idx == -1) {
            return -1;
        }
        return cursor.getLong(idx);
    }

    /**
     * The column is read as text and parsed, so only "true" in any letter case gives true; a
     * stored 1 gives false, which is the case getIntBoolean covers.
     */
    public boolean getBoolean(String key) {
        boolean result = false;
        int idx = cursor.getColumnIndex(key);
        if (idx != -1) {
            String value = cursor.getString(idx);
            result = Boolean.parseBoolean(value);
        }

        return result;
    }

    /**
     * True only for exactly 1; a missing column reads as -1 and gives false.
     */
    public boolean getIntBoolean(String key) {
        return getInt(key) == 1;
    }

    /**
     * The column is taken as epoch milliseconds; a missing column or a RuntimeException while
     * reading returns null.
     */
    public Date getLongDate(String key) {
        Date result = null;
        int i = cursor.getColumnIndex(key);
        if (i != -1) {
            try {
                long longDate = cursor.getLong(i);
                result = new Date(longDate);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


}
