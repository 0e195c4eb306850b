/*
 * Finds programs built from the "T25 Alpha Cycle" template that still hold a workout with id
 * "t2515" and lets the user repair them all in one step. onResume scans every program's workout
 * days, lists each affected program once, and enables the fix button only when at least one was
 * found; otherwise it shows a toast and closes. The fix button passes each listed program's id to
 * the workout day service, shows the error text if an exception interrupts the loop, and then
 * closes the screen.
 */
package org.dallemex.saintyin;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.program.ProgramAdapter;
import org.dallemex.saintyin.model.program.ProgramStartDateComparator;
import org.dallemex.saintyin.model.programtemplate.ProgramTemplate;
import org.dallemex.saintyin.model.workout.Workout;
import org.dallemex.saintyin.model.workout.WorkoutService;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ClickTask;
import org.dallemex.synth.android.SynthBox;

public class FixAlphaGammaSpeed3 extends SaintYinOptionsItemActivity {
  private ProgramAdapter programAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.fix_alpha_gamma_speed_3);

    // The task reads programAdapter only when the button is clicked, which is after it is assigned
    // further down.
    new ClickTask(R.id.btnFix, this, new AppTask() {

      @Override
      public void run() {
        try {
          for (Program program : programAdapter.getItems()) {
            // Programs after the one that throws are left untouched, since the catch sits outside
            // the loop.
            getApp().getWorkoutDayService().fixAlphaGammaForProgramId(program.getId());
          }
        } catch (Exception e) {
          SynthBox.showMessage("Error while attempting to fix workouts: " + e.getMessage(),
              FixAlphaGammaSpeed3.this);
        }

        // The screen closes whether or not the fix succeeded.
        finish();
      }
    });

    programAdapter = new ProgramAdapter(this);
    // With auto-sort on, the list stays ordered by program start date as items are added.
    programAdapter.setSortComparator(new ProgramStartDateComparator());
    programAdapter.setAutoSort(true);
    ListView programs = (ListView) findViewById(R.id.programs);
    programs.setAdapter(programAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();

    Button fixButton = (Button) findViewById(R.id.btnFix);
    // Disabled while the scan runs; it is re-enabled only when a problem program is found.
    fixButton.setEnabled(false);

    programAdapter.clear();
    List<Program> programs = getApp().getProgramService().getAll();
    WorkoutService workoutService = getApp().getWorkoutService();

    boolean foundProblems = false;
    programs: for (Program program : programs) {
      // The lookup is passed the program's template id; the name check below needs a non-null
      // template.
      ProgramTemplate pt = workoutService.getTemplateForProgramId(program.getTemplateId());

      if (pt != null && pt.getName().equals("T25 Alpha Cycle")) {
        List<WorkoutDay> workoutDays =
            getApp().getWorkoutDayService().getWorkoutsForProgramId(program.getId());
        for (WorkoutDay day : workoutDays) {
          for (Workout workout : day.getWorkouts()) {
            if (workout.getId().equals("t2515")) {
              programAdapter.addItem(program);
              foundProblems = true;
              // The labeled continue moves on to the next program after the first match, so each
              // program is added at most once.
              continue programs;
            }
          }
        }
      }
    }

    if (foundProblems) {
      fixButton.setEnabled(true);
    } else {
      fixButton.setEnabled(false);
      SynthBox.toast("No programs found that need fixing", this);
      // With nothing to fix there is no reason to stay on this screen.
      finish();
    }
  }

}
