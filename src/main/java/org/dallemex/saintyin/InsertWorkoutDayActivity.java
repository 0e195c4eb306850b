/*
 * Inserts a new, empty workout day into a program at a chosen date and, when another day already
 * sits on that date, shifts the following days forward. onCreate reads the "dayId" and "programId"
 * extras and takes the start date from that day, or today if there is none; the date picker
 * updates insertDate as the user changes it. The insert button runs insertDay, which hands any
 * shifting to a Shifter thread behind a progress dialog. Program widgets are notified when the
 * activity is destroyed.
 */
package org.dallemex.saintyin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Date;

import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.shift.Shifter;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.BundleHelper;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ClickTask;
import org.dallemex.synth.android.SynthBox;

public class InsertWorkoutDayActivity extends SaintYinOptionsItemActivity {

  private long programId;
  private Date insertDate;
  private DatePicker datePicker;

  /**
   * Runs on the insert button's click.
   */
  private AppTask insertDay = new AppTask() {
    @Override
    public void run() {
      // The lookup runs before the insert so it finds the day already on that date, not the one
      // about to be added.
      WorkoutDay shiftDay =
          getApp().getWorkoutDayDao().getDayByDate(programId, insertDate);

      WorkoutDay newDay = new WorkoutDay();
      newDay.setProgramId(programId);
      newDay.setDate(insertDate);
      getApp().getWorkoutDayDao().insert(newDay);
      SynthBox.toast("Day inserted", InsertWorkoutDayActivity.this);

      // With no existing day on the date, nothing needs moving and the screen can close straight
      // away.
      if (shiftDay == null) {
        finish();
      } else {
        // The dialog is indeterminate and cannot be cancelled, so the user waits while the Shifter
        // runs.
        ProgressDialog dialog =
            ProgressDialog.show(InsertWorkoutDayActivity.this, "Shift", "Shifting Days", true,
                false);

        Shifter shifter = new Shifter();
        shifter.setParentActivity(InsertWorkoutDayActivity.this);
        shifter.setDialog(dialog);
        shifter.setProgramService(getApp().getProgramService());
        shifter.setDialog(dialog);
        // Shifting starts the day after insertDate, since insertDate itself now belongs to the new
        // day.
        shifter.setShiftDate(DateUtil.addDay(insertDate, 1));
        shifter.setShiftedDay(shiftDay);
        shifter.setWorkoutDayDao(getApp().getWorkoutDayDao());
        // The new day is passed as the skip day so the Shifter leaves it where it is.
        shifter.setSkipDay(newDay);
        shifter.start();
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.insert_workout_day);

    TextView explanation = (TextView) findViewById(R.id.txtExplanation);
    String explanationHtml = getString(R.string.insertDayExplanation);
    explanation.setText(Html.fromHtml(explanationHtml));

    datePicker = (DatePicker) findViewById(R.id.dateNewDate);

    long dayId = BundleHelper.getLong("dayId", this.getIntent().getExtras());
    programId = BundleHelper.getLong("programId", this.getIntent().getExtras());
    WorkoutDay day = getApp().getWorkoutDayDao().getDayById((int) dayId);
    if (day != null) {
      insertDate = day.getDate();
    }

    // Covers a missing or unknown dayId, and a day that has no date.
    if (insertDate == null) {
      insertDate = DateUtil.getToday();
    }

    new ClickTask(R.id.btnInsert, this, insertDay);
  }

  @Override
  protected void onResume() {
    super.onResume();
    DateUtil.initDatePicker(insertDate, datePicker,
        new DatePicker.OnDateChangedListener() {
          @Override
          public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // insertDate always follows the picker, so the insert uses whatever date is showing
            // when the button is pressed.
            insertDate = DateUtil.getDateFromDatePicker(datePicker);
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs on every exit, whether or not a day was inserted.
    getApp().notifyProgramWidgets();
  }
}
