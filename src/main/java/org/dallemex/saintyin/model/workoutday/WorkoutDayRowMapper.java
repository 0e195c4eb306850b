/*
 * Turns one row of the workouts table into a WorkoutDay. The workouts column holds a
 * comma-separated list of workout ids, which are looked up in a new WorkoutDb and collected into
 * the day's array.
 */
package org.dallemex.saintyin.model.workoutday;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.model.workout.Workout;
import org.dallemex.saintyin.model.workout.WorkoutDb;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.android.db.CursorHelper;
import org.dallemex.synth.android.db.RowMapper;

public class WorkoutDayRowMapper implements RowMapper<WorkoutDay> {

    private static Workout[] EMPTY_WORKOUTS = new Workout[0];

    @Override
    public WorkoutDay mapRow(CursorHelper cursorHelper) {

        WorkoutDay workoutDay = new WorkoutDay();
        String dateString = cursorHelper.getString("date");
        Date date = DateUtil.parseSimple(dateString);
        workoutDay.setDate(date);
        // Only a stored 1 counts as completed; any other value reads as false.
        workoutDay.setCompleted(cursorHelper.getInt("completed") == 1);
        workoutDay.setId(cursorHelper.getInt("id"));
        workoutDay.setProgramId(cursorHelper.getLong("program_id"));
        // Set first so a row with a null workouts column still gets an empty array.
        workoutDay.setWorkouts(EMPTY_WORKOUTS);

        String idString = cursorHelper.getString("workouts");

        if (null != idString) {

            // For "a, b,,c" the split gives "a", " b", "" and "c"; trimming and skipping empties
            // leaves three ids to look up.
            String[] ids = idString.split(",");

            for (int i = 0; i < ids.length; i++) {
                ids[i] = ids[i].trim();
            }

            List<Workout> list = new ArrayList<Workout>(ids.length);
            WorkoutDb workoutDb = new WorkoutDb();

            for (String id : ids) {

                if (id.length() == 0) {
                    continue;
                }

                Workout workout = workoutDb.findById(id);

                // Ids that WorkoutDb cannot find are logged and dropped, so the day keeps only the
                // workouts it can resolve.
                if (workout != null) {
                    list.add(workout);
                } else {
                    String pattern = "bad workoutId, idString = '%s', '%s'";
                    String msg = String.format(pattern, id, idString);
                    Log.e("saintyin", msg);
                }

            }

            Workout[] foundWorkouts = list.toArray(new Workout[list.size()]);
            workoutDay.setWorkouts(foundWorkouts);
        }

        return workoutDay;
    }
}
