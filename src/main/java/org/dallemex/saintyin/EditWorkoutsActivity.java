/*
 * Shows the workouts of one workout day in a list and lets the user add workouts from the options
 * menu or delete one from a long-press context menu. onCreate loads the day named by the "dayId"
 * extra and finishes if there is no such day. onResume reloads the day from the DAO and refills
 * the adapter, so workouts added through the add-workout flow appear on return. A deletion goes
 * through DeleteWorkoutThread, whose handler rebuilds the day's workout array without the chosen
 * entry, writes the day back, refreshes the list and notifies the program widgets.
 */
package org.dallemex.saintyin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.Arrays;

import org.dallemex.saintyin.model.workout.Workout;
import org.dallemex.saintyin.model.workout.WorkoutAdapter;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.BundleHelper;
import org.dallemex.synth.android.SynthBox;

/**
 * Used for adding, editing, deleting workouts from a workout day
 */
public class EditWorkoutsActivity extends SaintYinOptionsItemActivity {

  /**
   * Adapter behind the workout list; it is refilled from workoutDay's array on each refresh.
   */
  private WorkoutAdapter workouts;
  /**
   * The day being edited; it is reloaded in onResume and mutated in place by the delete handler
   * before being saved.
   */
  private WorkoutDay workoutDay;
  private TextView dayInfo;
  /**
   * Kept so onResume can fetch the day again rather than reuse a copy that another screen may have
   * changed.
   */
  private long dayId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    dayId = BundleHelper.getLong("dayId", getIntent().getExtras());
    // The DAO takes an int id, so the long extra is narrowed here.
    workoutDay = getApp().getWorkoutDayDao().getDayById((int) dayId);

    if (workoutDay == null) {
      SynthBox.toast("No workout supplied. Invalid call to edit workouts", this);
      finish();
    } else {
      setContentView(R.layout.edit_workouts);

      dayInfo = (TextView) findViewById(R.id.txtDayInfo);

      workouts = new WorkoutAdapter(this);
      ListView workoutList = (ListView) findViewById(R.id.lstWorkouts);
      workoutList.setAdapter(workouts);

      registerForContextMenu(workoutList);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The null check keeps onResume from touching views that onCreate skipped setting up when no
    // day was found.
    workoutDay = getApp().getWorkoutDayDao().getDayById((int) dayId);
    if (workoutDay != null) {
      dayInfo.setText(DateUtil.formatSimple(workoutDay.getDate()));
      refreshWorkoutList();
    }
  }

  private void refreshWorkoutList() {
    workouts.clear();
    // Clearing first means the adapter always mirrors the day's current array, with no stale rows
    // left behind.
    workouts.addAll(Arrays.asList(workoutDay.getWorkouts()));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getSupportMenuInflater().inflate(R.menu.edit_workouts_activity_menu, menu);
    return true;
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      case R.id.menuAddWorkout:
        // No refresh happens here; the new workout shows up when onResume reloads the day after
        // the add screen closes.
        getApp().startAddWorkout(workoutDay, this);
        handled = true;
        break;
      default:
        handled = super.onMenuItemSelected(featureId, item);
    }
    return handled;
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu,
      View v,
      ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.edit_workouts_workout_list_context_menu, menu);
  }

  @Override
  public boolean onContextItemSelected(android.view.MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      case R.id.menuDeleteWorkout:
        // The menu info carries the id of the row that was long-pressed; the delete thread treats
        // it as an index into the day's workout array.
        AdapterView.AdapterContextMenuInfo info =
            (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        DeleteWorkoutThread t = new DeleteWorkoutThread(info.id);
        t.start();
        handled = true;
        break;
      default:
        handled = super.onContextItemSelected(item);
    }
    return handled;
  }

  /**
   * The Handler field is built while the thread object is constructed in onContextItemSelected, so
   * it is bound to the UI thread; run only posts a message and all of the work happens back on
   * that thread.
   */
  private class DeleteWorkoutThread extends Thread {
    private Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {

        Workout[] oldWorkouts = workoutDay.getWorkouts();
        // The new array is one shorter and copies every entry except workoutIndex, e.g. three
        // workouts with index 1 leave entries 0 and 2.
        Workout[] newWorkouts = new Workout[oldWorkouts.length - 1];

        int j = 0;
        for (int i = 0; i < oldWorkouts.length; i++) {
          Workout workout = oldWorkouts[i];
          if (i != workoutIndex) {
            newWorkouts[j] = workout;
            j++;
          }
        }
        workoutDay.setWorkouts(newWorkouts);
        // The shortened array is saved before the list is refreshed, so the list shows what was
        // stored.
        getApp().getWorkoutDayDao().update(workoutDay);

        refreshWorkoutList();

        notifyProgramWidgets();
      }
    };

    private int workoutIndex;

    public DeleteWorkoutThread(long id) {
      this.workoutIndex = (int) id;
    }

    @Override
    public void run() {
      handler.sendEmptyMessage(0);
    }
  }
}
