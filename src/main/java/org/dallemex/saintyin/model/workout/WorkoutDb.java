/*
 * Keeps a single registry of workouts keyed by id, which the workout classes fill as they load and
 * lookups then read.
 */
package org.dallemex.saintyin.model.workout;

import java.util.Map;
import java.util.TreeMap;

public class WorkoutDb {

    private static WorkoutDb instance;
    /**
     * This map is static, so all instances share it; as a TreeMap it orders ids as strings,
     * putting "twentyone10" before "twentyone2", and a null id throws NullPointerException.
     */
    private static Map<String, Workout> workoutMap = new TreeMap<>();

    public <T extends Workout> T add(T workout) {

        String id = workout.getId();
        if (workoutMap.containsKey(id)) {
            throw new IllegalArgumentException("cannot have duplicate workout ids: " + id);
        }

        workoutMap.put(id, workout);
        return workout;
    }

    public static WorkoutDb getInstance() {
        if (instance == null) {
            instance = new AssetsDrivenWorkoutDb();
        }

        return instance;
    }

    /**
     * Returns null for an id that was never added.
     */
    public Workout findById(String id) {
        return workoutMap.get(id);
    }
}
