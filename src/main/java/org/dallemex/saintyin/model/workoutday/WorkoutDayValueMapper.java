/*
 * Writes a WorkoutDay into ContentValues for insert and update in WorkoutDayDao. The id column is
 * never written, so inserts let the database assign it and updates keep it.
 */
package org.dallemex.saintyin.model.workoutday;

import android.content.ContentValues;

import org.dallemex.saintyin.model.workout.Workout;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.android.db.ContentValueMapper;

public class WorkoutDayValueMapper implements ContentValueMapper<WorkoutDay> {

    public void map(WorkoutDay workoutDay, ContentValues contentValues) {
        // Cleared first because the dao reuses one ContentValues object for every row in a batch.
        contentValues.clear();
        contentValues.put("date", DateUtil.formatSimple(workoutDay.getDate()));
        contentValues.put("program_id", workoutDay.getProgramId());
        contentValues.put("completed", workoutDay.isCompleted() ? 1 : 0);
        // The comma-joined ids are what WorkoutDayRowMapper splits again when reading.
        String workoutString = join(workoutDay.getWorkouts());
        contentValues.put("workouts", workoutString);
    }

    /**
     * Joins workout ids with "," and no spaces; an empty array gives "", which the row mapper
     * reads back as no workouts.
     */
    private String join(Workout[] workouts) {

        StringBuilder s = new StringBuilder();

        for (int i = 0; i < workouts.length; i++) {
            Workout workout = workouts[i];
            s.append(workout.getId());
            if (i + 1 < workouts.length) {
                s.append(",");
            }
        }

        return s.toString();
    }
}
