/*
 * Implements WorkoutLoader with a load that returns null instead of a list.
 */
package org.dallemex.saintyin.model.browser;

import java.util.List;

import org.dallemex.saintyin.model.workout.Workout;

public class YamlLoader implements WorkoutLoader {
    private String yamlString;

    @Override
    public List<Workout> load() {
        return null;
    }
}
