/*
 * Holds one recorded value of a meta type for a date, kept as a string whatever its type. The
 * numeric getters parse that string on demand, and the int and float setters store their string
 * form. A value can also carry an optional WorkoutInfo.
 */
package org.dallemex.saintyin.model.daymeta;

import android.util.Log;

import java.util.Date;

public class MetaValue {

    private String value;
    private int id;
    private MetaType type;
    private Date date;

    private WorkoutInfo info;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public MetaType getType() {
        return type;
    }

    public void setType(MetaType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MetaValue{" +
                "value='" + value + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", date=" + date +
                '}';
    }

    /**
     * A null or unparseable value gives 0 instead of throwing, and a failed parse is logged;
     * "72.5" gives 72.5f and "abc" gives 0.
     */
    public float getFloatValue() {
        float floatValue = 0f;
        if (value != null) {
            try {
                floatValue = Float.valueOf(value);
            } catch (NumberFormatException e) {
                Log.e("saintyin", "error converting value to float: " + value, e);
            }
        }
        return floatValue;
    }

    /**
     * Parsing is strict, so "72.5" fails and gives 0. A value stored through setValue(float), such
     * as 72f stored as "72.0", therefore reads back here as 0.
     */
    public int getIntValue() {
        int intValue = 0;
        if (value != null) {
            try {
                intValue = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                Log.e("saintyin", "error converting value to int: " + value, e);
            }
        }
        return intValue;
    }

    public WorkoutInfo getInfo() {
        return info;
    }

    public void setInfo(WorkoutInfo info) {
        this.info = info;
    }

    public void setValue(int value) {
        setValue(String.valueOf(value));
    }

    public void setValue(float value) {
        setValue(String.valueOf(value));
    }
}
