package org.dallemex.saintyin.model.programtemplate;

import org.dallemex.saintyin.model.workout.Workout;

/**
 * A program to start from: one row of workouts for each day of a cycle.
 */
public class ProgramTemplate {
    private String id;
    private String name;
    private int defaultCycles;
    private Workout[][] workouts;

    public ProgramTemplate(String id, String name) {
        this(id, name, 1, new Workout[0][]);
    }

    public ProgramTemplate(String id, String name, int defaultCycles, Workout[][] workouts) {
        this.id = id;
        this.name = name;
        this.defaultCycles = defaultCycles;
        this.workouts = workouts;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDefaultCycles() {
        return defaultCycles;
    }

    public Workout[][] getWorkouts() {
        return workouts;
    }

    /**
     * The name, which the template spinners show.
     */
    @Override
    public String toString() {
        return name;
    }
}
