/*
 * Deletes one workout day, chosen by the dayId extra, when the user presses the delete button.
 * onCreate loads the day and wires the button, and onResume fills in the day's date and an
 * explanation text each time the screen comes to the foreground.
 */
package org.dallemex.saintyin;

import android.os.Bundle;
import android.widget.TextView;

import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.BundleHelper;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ClickTask;
import org.dallemex.synth.android.SynthBox;

public class DeleteWorkoutDayActivity extends SaintYinOptionsItemActivity {
    private WorkoutDay day;
    private TextView date;
    private TextView explanation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_workout_day);
        int dayId = BundleHelper.getInt("dayId", getIntent().getExtras());

        day = getApp().getWorkoutDayService().getWorkoutDayById(dayId);
        if (day == null) {
            SynthBox.toast("Could not find a day to delete", this);
            finish();
        }

        date = (TextView) findViewById(R.id.lblDate);
        explanation = (TextView) findViewById(R.id.txtExplanation);

        new ClickTask(findViewById(R.id.btnDelete), new AppTask() {
            public void run() {
                // The stored id is narrowed to int for the service call. The activity closes right
                // after the delete, so nothing here uses the deleted day again.
                getApp().getWorkoutDayService().deleteWorkoutDayById((int) day.getId());
                SynthBox.toast("Day Deleted", DeleteWorkoutDayActivity.this);
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        date.setText(DateUtil.formatSimple(day.getDate()));
        explanation.setText(getString(R.string.deleteDayExplanation));
    }
}
