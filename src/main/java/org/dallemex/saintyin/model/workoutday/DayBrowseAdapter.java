/*
 * Renders each WorkoutDay as one row of a browse list, showing where the day sits in the program
 * next to its workouts. The row text joins the week, day and ordinal from the day's WeekAndDay
 * with the workout names and whatever InMemoryWorkoutService.appendTotalTimeString adds to them.
 */
package org.dallemex.saintyin.model.workoutday;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dallemex.saintyin.model.workout.InMemoryWorkoutService;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.model.SynListAdapter;

public class DayBrowseAdapter extends SynListAdapter<WorkoutDay> {

    public DayBrowseAdapter(Context context) {
        super(context);
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View view = inflateIfNull(convertView, R.layout.workout_day_browse_list_item);

        WorkoutDay workoutDay = get(position);

        TextView lblWorkoutName = (TextView) view.findViewById(R.id.lblWorkoutName);

        // A day without workouts shows the localized noWorkouts string instead of names.
        String workoutString = WorkoutDayService.buildWorkoutString(workoutDay.getWorkouts(),
                context.getString(R.string.noWorkouts));

        workoutString = InMemoryWorkoutService.appendTotalTimeString(workoutString,
                workoutDay.getWorkouts());

        WeekAndDay weekAndDay = workoutDay.getWeekAndDay();


        // For week 2, day 3, ordinal 10 and workouts Run and Swim the label starts "2-3-10, Run,
        // Swim".
        String label = String.format("%d-%d-%d, %s", weekAndDay.getWeek(), weekAndDay.getDay(), weekAndDay.getOrdinal(),
                workoutString);

        lblWorkoutName.setText(label);


        return view;
    }

}
