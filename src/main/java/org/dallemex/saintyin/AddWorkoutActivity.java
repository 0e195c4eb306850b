/*
 * Lets the user pick workouts from a chosen program template and append them to one workout day.
 * Selecting a template in the spinner loads that template's distinct workouts into the candidate
 * list. Tapping a candidate copies it into the sorted selected list, and tapping it there removes
 * it. The menu action then merges the selection into the day, saves the day through the day DAO,
 * closes the screen and notifies program widgets. onCreate must run first, because the click tasks
 * and the merge use the adapters, day and service it sets.
 */
package org.dallemex.saintyin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.programtemplate.ProgramBrowseAdapter;
import org.dallemex.saintyin.model.programtemplate.ProgramTemplate;
import org.dallemex.saintyin.model.workout.Workout;
import org.dallemex.saintyin.model.workout.WorkoutAdapter;
import org.dallemex.saintyin.model.workout.WorkoutService;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.BundleHelper;
import org.dallemex.synth.android.AppItemTask;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ItemClickTask;

public class AddWorkoutActivity extends SaintYinOptionsItemActivity {

    /**
     * Candidate workouts for the template chosen in the spinner. The whole list is replaced each
     * time the selection changes.
     */
    private WorkoutAdapter workouts;
    /**
     * Workouts picked to be added, kept sorted by name ignoring case. The merge reads them in that
     * order.
     */
    private WorkoutAdapter selected;
    private ProgramBrowseAdapter templates = new ProgramBrowseAdapter(this);
    private WorkoutDay workoutDay;
    private WorkoutService workoutService;
    private final String templatePropertyName = "template";

    /**
     * Runs on a tap in the candidate list and copies the workout into the selected list. The
     * candidate list itself is left unchanged.
     */
    private AppItemTask<Workout> selectWorkout = new AppItemTask<Workout>() {
        @Override
        public void run(Workout workout) {
            selected.addItem(workout);
        }
    };

    private AppItemTask<Workout> unSelectWorkout = new AppItemTask<Workout>() {
        @Override
        public void run(Workout item) {
            selected.removeItem(item);
        }
    };

    /**
     * Expects the template under the key "template" in its argument map, as the spinner listener
     * builds it.
     */
    private AppTask fillWorkoutsList = new AppTask() {
        @Override
        public void runWithArgs(Map args) {
            ProgramTemplate template = (ProgramTemplate)args.get(templatePropertyName);
            List<Workout> workoutsForTemplate = workoutService.getDistinctWorkoutsFromProgramTemplate(template);
            workouts.setItems(workoutsForTemplate);
        }
    };

    private AppTask addWorkouts = new AppTask() {
        @Override
        public void run() {
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList before
            // appending. Selected workouts go after the day's existing ones, and no check is made
            // for workouts already on the day.
            List<Workout> existing = Arrays.asList(workoutDay.getWorkouts());
            List<Workout> joined = new ArrayList<Workout>(existing);
            for(Workout w: selected.getItems()) {
                joined.add(w);
            }
            workoutDay.setWorkouts(joined.toArray(new Workout[joined.size()]));
            getApp().getWorkoutDayDao().update(workoutDay);
            // finish() only schedules the close, so the widget notification after it still runs.
            finish();
            notifyProgramWidgets();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_workout);
        // Both ids arrive as long extras and are narrowed to int. When no program is found for
        // programId, templateId stays null and the spinner keeps its default first entry.
        int dayId = (int)BundleHelper.getLong("dayId", getIntent().getExtras());
        int programId = (int)BundleHelper.getLong("programId", getIntent().getExtras());
        Program program = getApp().getProgramService().getProgramById(programId);
        String templateId = null;
        if(program != null) {
            templateId = program.getTemplateId();
        }

        workoutDay = getApp().getWorkoutDayDao().getDayById(dayId);
        workoutService = getApp().getWorkoutService();
        Spinner templateSpinner = (Spinner) findViewById(R.id.spinnerTemplates);
        List<ProgramTemplate> templates = getApp().getProgramTemplateService().getAll();
        int selectedItem = -1;
        ProgramTemplate[] programTemplatesArray = templates.toArray(new ProgramTemplate[templates.size()]);
        // Finds the spinner position of the program's own template so that it starts preselected.
        // A value of -1 means no match was found.
        if(templateId != null) {
            for(int i = 0; i < programTemplatesArray.length; i++) {
                ProgramTemplate template = programTemplatesArray[i];
                if(template.getId().equals(templateId)) {
                    selectedItem = i;
                    break;
                }
            }
        }
        ArrayAdapter<ProgramTemplate> adapter = new ArrayAdapter<ProgramTemplate>(this, android.R.layout.simple_spinner_item, programTemplatesArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        templateSpinner.setAdapter(adapter);
        if(selectedItem != -1) {
            templateSpinner.setSelection(selectedItem);
        }
        // Android reports the spinner's initial selection to this listener once the spinner is
        // laid out. That fills the candidate list on start without a separate load.
        templateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // This is the local list from getAll(), not the field. It is in the same order as
                // programTemplatesArray, so the position maps to the spinner entry.
                ProgramTemplate template = templates.get(position);
                Map<String, ProgramTemplate> map = new HashMap<String, ProgramTemplate>();
                map.put(templatePropertyName, template);
                fillWorkoutsList.runWithArgs(map);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ListView workoutList = (ListView) findViewById(R.id.lstWorkouts);
        workouts = new WorkoutAdapter(this);
        workoutList.setAdapter(workouts);

        new ItemClickTask<Workout>(R.id.lstWorkouts, this, selectWorkout);

        ListView selectedList = (ListView) findViewById(R.id.lstSelected);
        selected = new WorkoutAdapter(this);
        selected.setSortComparator(new Comparator<Workout>() {
            @Override
            public int compare(Workout workout, Workout workout1) {
                return workout.getName().compareToIgnoreCase(workout1.getName());
            }
        });
        selected.setAutoSort(true);
        selectedList.setAdapter(selected);
        new ItemClickTask<Workout>(R.id.lstSelected, this, unSelectWorkout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        templates.setItems(getApp().getProgramTemplateService().getAll());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.add_workouts_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menuAddSelected:
                // An empty selection is ignored and the screen stays open. Either way, the item is
                // still passed to the superclass handler.
                if(selected.getCount() > 0) {
                    addWorkouts.run();
                }
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }
}
