/*
 * Inflates the statistics layout and, in onCreate, looks up five text views for calories and top
 * days. onResume only defers to the superclass, so the views keep whatever text the layout gives
 * them.
 */
package org.dallemex.saintyin;

import android.os.Bundle;
import android.widget.TextView;

import org.dallemex.saintyin3.R;

public class ViewStatsActivity extends SaintYinOptionsItemActivity {
    /**
     * Each field is assigned once in onCreate from the view_stats_activity layout and is not read
     * afterwards in this class.
     */
    private TextView caloriesBurnedThisWeek;
    private TextView totalCalories;
    private TextView highestRatedWorkoutDay;
    private TextView highestCalorieBurningDay;
    private TextView highestAverageCalorieDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_stats_activity);
        totalCalories = (TextView) findViewById(R.id.txtTotalCaloriesBurned);
        caloriesBurnedThisWeek = (TextView) findViewById(R.id.txtCaloriesBurnedThisWeek);
        highestRatedWorkoutDay = (TextView) findViewById(R.id.txtHighestRatedWorkoutDay);
        highestCalorieBurningDay = (TextView) findViewById(R.id.txtHighestCalorieDay);
        highestAverageCalorieDay = (TextView) findViewById(R.id.txtHighestAverageCalorieDay);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
