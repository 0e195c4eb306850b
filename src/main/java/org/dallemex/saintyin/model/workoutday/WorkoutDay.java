/*
 * Holds one scheduled day of a program: its date, completion flag, week and day position, owning
 * program id and the workouts set for it.
 */
package org.dallemex.saintyin.model.workoutday;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

import org.dallemex.saintyin.model.workout.Workout;

public class WorkoutDay implements Serializable {

    /**
     * Shared empty array used so a day never exposes a null workouts array.
     */
    private static final Workout[] EMPTY_WORKOUTS = {};

    /**
     * The row id assigned by the database; it stays 0 until WorkoutDayDao.insert(WorkoutDay) sets
     * it.
     */
    private long id;
    private long programId;
    private Date date;
    private boolean completed;
    private WeekAndDay weekAndDay;
    private Workout[] workouts = EMPTY_WORKOUTS;

    public WorkoutDay() {
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public WeekAndDay getWeekAndDay() {
        return weekAndDay;
    }

    public void setWeekAndDay(WeekAndDay weekAndDay) {
        this.weekAndDay = weekAndDay;
    }

    /**
     * Returns the shared empty array when workouts was set to null, so callers can loop without a
     * null check.
     */
    public Workout[] getWorkouts() {
        return workouts != null ? workouts : EMPTY_WORKOUTS;
    }

    /**
     * Accepts null; getWorkouts then substitutes the empty array.
     */
    public void setWorkouts(Workout[] workouts) {
        this.workouts = workouts;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    @Override
    public String toString() {
        return "WorkoutDay{" +
                "date=" + date +
                ", id=" + id +
                ", completed=" + completed +
                ", weekAndDay=" + weekAndDay +
                ", workouts=" + (null == workouts ? null : Arrays.asList(workouts)) +
                '}';
    }
}
