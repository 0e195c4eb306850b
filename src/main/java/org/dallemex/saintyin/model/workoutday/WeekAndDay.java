package org.dallemex.saintyin.model.workoutday;

import java.io.Serializable;

/**
 * Where a day falls in its program: week and day of that week from 1, and ordinal, the day's
 * number in the whole program from 1. Week 2, day 3 is ordinal 10.
 */
public class WeekAndDay implements Serializable {
    private int week;
    private int day;
    private int ordinal;

    public WeekAndDay(int week, int day, int ordinal) {
        this.week = week;
        this.day = day;
        this.ordinal = ordinal;
    }

    public int getWeek() {
        return week;
    }

    public int getDay() {
        return day;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
