/*
 * Displays the workout_day layout; the activity adds no logic of its own beyond what the base
 * provides.
 */
package org.dallemex.saintyin;

import android.os.Bundle;

import org.dallemex.saintyin3.R;

public class ViewWorkoutDayActivity extends SaintYinOptionsItemActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_day);

    }
}
