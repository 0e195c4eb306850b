/*
 * Declares one source of workouts: load returns a list of Workout objects.
 */
package org.dallemex.saintyin.model.browser;

import java.util.List;

import org.dallemex.saintyin.model.workout.Workout;

public interface WorkoutLoader {
    public List<Workout> load();
}
