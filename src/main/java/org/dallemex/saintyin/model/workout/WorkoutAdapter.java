/*
 * Turns each workout in the list into a one-line TextView row.
 */
package org.dallemex.saintyin.model.workout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dallemex.synth.android.model.SynListAdapter;

public class WorkoutAdapter extends SynListAdapter<Workout> {

    public WorkoutAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses the recycled row when one is given; the cast assumes every row this adapter
        // returns is a plain TextView.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(parent.getContext());
        }

        Workout workout = get(position);
        String text = workout.getName();

        // Minutes are appended only when positive, so a 22-minute session shows "Cardio 1: 22"
        // while Rest, with 0, shows just "Rest".
        if(workout.getDurationInMinutes() > 0){
            text = text + ": " + workout.getDurationInMinutes();
        }

        textView.setText(text);
        return textView;
    }
}
