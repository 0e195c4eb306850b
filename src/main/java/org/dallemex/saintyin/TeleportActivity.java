/*
 * Shifts every workout day of a program by the same number of days, so that a chosen day lands on
 * a date the user picks. onCreate loads the day from the "dayId" extra and closes the screen if no
 * such day exists; the date picker listener keeps newDate and the label in step. The save menu
 * item starts the Teleport task. That task rewrites the dates off the main thread behind a modal
 * dialog, updates the program's end date and then finishes the activity.
 */
package org.dallemex.saintyin;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.DatePicker;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.Date;
import java.util.List;

import org.joda.time.MutableDateTime;
import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.program.ProgramService;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDayDao;
import org.dallemex.saintyin.model.workoutday.WorkoutDayService;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.BundleHelper;
import org.dallemex.synth.android.SynthBox;

public class TeleportActivity extends SaintYinOptionsItemActivity {
    private WorkoutDay day;
    /**
     * Starts as today and follows the picker; the task reads it, so saving without touching the
     * picker moves the day to today.
     */
    private Date newDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teleport);

        WorkoutDayService workoutDayService = getApp().getWorkoutDayService();
        int dayId = BundleHelper.getInt("dayId",getIntent().getExtras());
        day = workoutDayService.getWorkoutDayById(dayId);
        // An unknown id ends the activity before the picker is set up, so newDate and the listener
        // exist only for a day that was found.
        if (day == null) {
            SynthBox.toast("Invalid day id supplied: '" + dayId + "'", this);
            finish();
        } else {
            final TextView dateText = (TextView) findViewById(R.id.dateLabel);
            DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
            newDate = DateUtil.getToday();
            DateUtil.initDatePicker(new Date(), datePicker, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    newDate = DateUtil.getDateFromDatePicker(datePicker);
                    dateText.setText(DateUtil.formatLong(newDate));
                }
            });
            TextView explanation = (TextView) findViewById(R.id.explanation);
            explanation.setText(Html.fromHtml(getString(R.string.teleportExplanation)));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getSupportMenuInflater().inflate(R.menu.teleport_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored; only the save item reports handled, and every other id
        // returns false.
        super.onOptionsItemSelected(item);
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.menuItemSave:
                teleport();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    private void teleport() {
        new Teleport().execute();
    }

    private class Teleport extends AsyncTask<Void, String, Void> {

        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indeterminate and not cancelable, so the user waits until onPostExecute dismisses
            // it.
            dialog = ProgressDialog.show(TeleportActivity.this, "Teleporting", "Moving days", true, false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // When the difference is zero nothing is written, but the activity still closes.
            int dayDiff = DateUtil.getDateDifference(day.getDate(), newDate);
            if (dayDiff != 0) {
                // One MutableDateTime is reused for every day: setDate replaces its date part with
                // that day's date, addDays applies the shift, and toDate yields the new value.
                // Each day therefore moves by the same dayDiff and the gaps between days are kept;
                // days on the 1st and 4th with dayDiff 3 become the 4th and 7th.
                MutableDateTime dateTime = new MutableDateTime(day.getDate().clone());
                WorkoutDayDao workoutDayDao = getApp().getWorkoutDayDao();
                List<WorkoutDay> days = workoutDayDao.getDaysByProgramId(day.getProgramId());
                for (WorkoutDay workoutDay : days) {
                    dateTime.setDate(workoutDay.getDate().getTime());
                    dateTime.addDays(dayDiff);
                    workoutDay.setDate(dateTime.toDate());
                    workoutDayDao.update(workoutDay);
                }
                ProgramService programService = getApp().getProgramService();
                // The end date is recomputed from the shifted list, after all days have been
                // updated.
                Program program = programService.getProgramById((int) day.getProgramId());
                programService.updateEndDate(program, days);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            dialog.dismiss();
            finish();

        }
    }
}
