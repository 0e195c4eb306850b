package org.dallemex.saintyin.model.workoutday;

import java.util.Comparator;

/**
 * Orders days by date, earliest first.
 */
public class WorkoutDayDateComparator implements Comparator<WorkoutDay> {
    @Override
    public int compare(WorkoutDay lhs, WorkoutDay rhs) {
        return lhs.getDate().compareTo(rhs.getDate());
    }
}
