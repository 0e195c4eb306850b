/*
 * Screen for moving a workout day to a new date. It loads the day named by the "dayId" extra,
 * shows a date picker that starts at the day's current date, and keeps shiftDate and its long-form
 * label in step with the picker. On Done it asks for confirmation when today falls after either
 * the old or the new date, then hands the work to a Shifter together with a progress dialog. When
 * the screen is destroyed, the program widgets are told to refresh.
 */
package org.dallemex.saintyin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Date;

import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDayDao;
import org.dallemex.saintyin.shift.Shifter;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.BundleHelper;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ClickTask;

public class ShiftDaysActivity extends SaintYinOptionsItemActivity {

    private WorkoutDay day;
    private DatePicker datePicker;
    private TextView dateText;
    private Date shiftDate;
    /**
     * Choosing the day's current date does nothing and just closes the screen. Any other date
     * starts a Shifter configured with the activity, the dialog, the program service, the DAO, the
     * target date and the day.
     */
    private AppTask shiftDays = new AppTask() {
        @Override
        public void run() {
            if (!DateUtil.isSameDate(shiftDate, day.getDate())) {
                final ProgressDialog dialog
                        = ProgressDialog.show(ShiftDaysActivity.this, "Shift", "Shifting Days", true, false);
                Shifter shifter = new Shifter();
                shifter.setParentActivity(ShiftDaysActivity.this);
                shifter.setDialog(dialog);
                shifter.setProgramService(getApp().getProgramService());
                shifter.setDialog(dialog);
                shifter.setShiftDate(shiftDate);
                shifter.setShiftedDay(day);
                shifter.setWorkoutDayDao(getApp().getWorkoutDayDao());
                shifter.start();
            } else {
                finish();
            }
        }
    };

    /**
     * Shifts straight away only when today is after neither date. For example, moving a day dated
     * yesterday to tomorrow has today after the old date, so the warning dialog appears first;
     * "Yes" goes on to shiftDays, and "No" closes the screen.
     */
    private AppTask maybeShiftDays = new AppTask() {
        @Override
        public void run() {
            final Date today = DateUtil.getToday();
            if (!today.after(shiftDate) && !today.after(day.getDate())) {
                shiftDays.run();
            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(ShiftDaysActivity.this);
                builder.setMessage(R.string.shiftingPastDateWarning)
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                shiftDays.run();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // cancel
                                finish();
                            }
                        });
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shift_days);
        TextView explanation = (TextView) findViewById(R.id.txtExplanation);
        String string = getString(R.string.shiftDaysExplanation);
        explanation.setText(Html.fromHtml(string));
        // The id is read as a long and narrowed to int for getDayById.
        long dayId = BundleHelper.getLong("dayId", getIntent().getExtras());
        WorkoutDayDao workoutDayDao = getApp().getWorkoutDayDao();
        day = workoutDayDao.getDayById((int) dayId);
        // The picker, shiftDate and the label all start from the day's own date, so pressing Done
        // without any change leads to the same-date case in shiftDays.
        shiftDate = day.getDate();
        dateText = (TextView) findViewById(R.id.txtNewDate);
        datePicker = (DatePicker) findViewById(R.id.dateNewDate);
        DateUtil.initDatePicker(shiftDate, datePicker, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                updateDate();
            }
        });
        new ClickTask(R.id.btnDone, this, maybeShiftDays);
    }

    private void updateDate() {
        shiftDate = DateUtil.getDateFromDatePicker(datePicker);
        dateText.setText(DateUtil.formatLong(shiftDate));
    }

    /**
     * Sets the picker back to shiftDate and then reads it again, so the label is filled in on
     * first display and after resuming.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DateUtil.updatePicker(shiftDate, datePicker);
        updateDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the widget refresh when the screen is destroyed, whether or not a shift happened.
        getApp().notifyProgramWidgets();
    }
}
