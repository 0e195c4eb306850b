/*
 * Screen for creating a new program from a template. Picking a template fills in the name, the
 * cycle count and the per-template workout count, and the date picker keeps startDate current. The
 * Save menu item shows a progress dialog and starts CreateDays on a background thread, which
 * creates the program, optionally makes it active, generates its workout days and updates its end
 * date. That thread reports progress through a Handler to update and then dismiss the dialog, and
 * to finish the activity.
 */
package org.dallemex.saintyin;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.parse.ParseAnalytics;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.program.ProgramService;
import org.dallemex.saintyin.model.programtemplate.ProgramTemplate;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDayService;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.AppTask;

public class SetupNewProgramActivity extends SaintYinOptionsItemActivity {

  private EditText name;
  private SaintYinApplication application;
  private Date startDate;
  private ProgressDialog dialog;
  private ProgramTemplate template;
  private EditText cycleCount;
  private TextView dayCount;
  private CheckBox makeActive;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    application = (SaintYinApplication) getApplication();
    setTitle("Create a New Program");
    setContentView(R.layout.setup_new_program);
    bind();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getSupportMenuInflater().inflate(R.menu.setup_new_program_menu, menu);
    return true;
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    boolean result;
    switch (item.getItemId()) {

      case R.id.menuSave:
        save.run();
        result = true;
        break;
      default:
        result = super.onMenuItemSelected(featureId, item);
    }
    return result;
  }


  /**
   * startDate is set in bind, so this guard only skips saving when no date was ever set. The
   * analytics event is sent in parallel with the background creation and does not wait for it.
   */
  private AppTask save = new AppTask() {
    @Override
    public void run() {
      if (startDate != null) {
        dialog = ProgressDialog.show(SetupNewProgramActivity.this, "Setup", "Creating workouts",
            true, false);
        new CreateDays().start();

        // send to parse for analytics
        final Map<String, String> dimensions = new HashMap<String, String>();
        dimensions.put("programName", name.getText().toString());
        dimensions.put("templateId", template.getId());
        ParseAnalytics.trackEventInBackground("setupProgram", dimensions);
      }
    }
  };

  private void bind() {
    dayCount = (TextView) findViewById(R.id.txtDayCount);
    cycleCount = (EditText) findViewById(R.id.editRepeat);
    makeActive = (CheckBox) findViewById(R.id.cbMakeActive);
    // Defaults to checked only when no program is currently active.
    makeActive.setChecked(application.getProgramService().getActiveProgram() == null);

    name = (EditText) findViewById(R.id.txtName);
    Spinner templateSpinner = (Spinner) findViewById(R.id.spinnerTemplates);

    final List<ProgramTemplate> templates = application.getProgramTemplateService().getAll();

    ArrayAdapter<ProgramTemplate> templateArrayAdapter = new ArrayAdapter<ProgramTemplate>(this, android.R.layout.simple_spinner_item, templates.toArray(new ProgramTemplate[templates.size()]));
    templateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    templateSpinner.setAdapter(templateArrayAdapter);
    templateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner adapter is built from the same list, so a spinner position indexes templates
        // directly.
        template = templates.get(position);
        name.setText(template.getName());
        cycleCount.setText(String.valueOf(template.getDefaultCycles()));

        String workoutCount = String.valueOf(template.getWorkouts().length);
        dayCount.setText(workoutCount);

      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });

    DatePicker datePicker = (DatePicker) findViewById(R.id.dateStart);
    // One Calendar instance is kept and changed by the listener, so the time of day from when the
    // screen opened stays on every picked date. DatePicker and Calendar both use zero-based
    // months, so the picker's values go in unchanged.
    final Calendar cal = Calendar.getInstance();
    startDate = cal.getTime();
    int year = cal.get(Calendar.YEAR);
    int month = cal.get(Calendar.MONTH);
    int day = cal.get(Calendar.DAY_OF_MONTH);
    datePicker.init(year, month, day,
        new DatePicker.OnDateChangedListener() {
          @Override
          public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, day);
            startDate = cal.getTime();
          }
        });
  }

  /**
   * The Handler is created when CreateDays is constructed on the UI thread in save, so its
   * messages run on that thread. This lets run update and dismiss the dialog from the background.
   */
  private class CreateDays extends Thread {

    private Handler handler = new Handler() {

      public void handleMessage(Message msg) {
        switch (msg.what) {

          // Sent last in every path through run: it closes the dialog and leaves the screen.
          case 0: {

            dialog.dismiss();
            finish();
          }
          break;
          case 1: {
            dialog.setMessage("Creating Program");
          }
          break;
          case 2: {
            dialog.setMessage("Creating Workouts");
          }
          break;
        }
      }
    };

    public void run() {
      handler.sendEmptyMessage(1);
      Program program = new Program();
      program.setName(name.getText().toString());
      program.setStartDate(startDate);
      program.setTemplateId(template.getId());
      program.setActive(makeActive.isChecked());

      ProgramService progService = application.getProgramService();
      progService.createNewProgram(program);
      if (makeActive.isChecked()) {
        progService.makeProgramActive(program.getId());
      }

      // Days are created only when createNewProgram gave the program a positive id. Otherwise the
      // thread goes straight to message 0 and the screen closes without workouts.
      if (program.getId() > 0) {
        handler.sendEmptyMessage(2);
        WorkoutDayService svc = application.getWorkoutDayService();

        // Falls back to 1 when the field cannot be parsed: for example " 3 " trims to 3, while ""
        // or "x" leave 1. Zero and negative numbers are passed through as typed.
        Integer repeatCount = 1;
        try {

          repeatCount = Integer.parseInt(cycleCount.getText().toString().trim());
        } catch (NumberFormatException ignored) {
        }

        final List<WorkoutDay> workoutDays = svc.createNewWorkoutsForProgram(program, repeatCount);
        // The end date is derived from the generated days, so it must run after they are created.
        progService.updateEndDate(program, workoutDays);

        notifyProgramWidgets();

      }
      handler.sendEmptyMessage(0);
    }
  }
}
