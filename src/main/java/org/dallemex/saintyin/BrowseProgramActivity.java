/*
 * Lists all program templates and, when one is tapped, shows workout days for that template in a
 * second list. The template list is refilled from the service on every resume, while the day list
 * changes only on a tap.
 */
package org.dallemex.saintyin;

import android.os.Bundle;
import android.widget.ListView;

import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.model.programtemplate.ProgramBrowseAdapter;
import org.dallemex.saintyin.model.programtemplate.ProgramTemplate;
import org.dallemex.saintyin.model.programtemplate.ProgramTemplateService;
import org.dallemex.saintyin.model.workout.WorkoutService;
import org.dallemex.saintyin.model.workoutday.DayBrowseAdapter;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.AppItemTask;
import org.dallemex.synth.android.ItemClickTask;

public class BrowseProgramActivity extends SaintYinOptionsItemActivity {

    private DayBrowseAdapter days;
    /**
     * Created by the field initializer, so it exists before onCreate attaches it to the program
     * list.
     */
    private ProgramBrowseAdapter templatesAdapter = new ProgramBrowseAdapter(this);
    /**
     * Looks up days by the template's id, starting from the current time, with a fixed final
     * argument of 1. The result replaces the day list.
     */
    private AppItemTask<ProgramTemplate> fillDaysList = new AppItemTask<ProgramTemplate>() {
        @Override
        public void run(ProgramTemplate programTemplate) {
            List<WorkoutDay> workoutDays =
                    workoutService.getDaysForProgramId(programTemplate.getId(), new Date(), 1);
            days.setItems(workoutDays);
        }
    };
    /**
     * Set in onCreate. fillDaysList reads it only on a tap, so it is assigned by then even though
     * it is declared after the task.
     */
    private WorkoutService workoutService;
    private ProgramTemplateService templateService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_program);
        SaintYinApplication application = getApp();
        workoutService = getApp().getWorkoutService();
        templateService = application.getProgramTemplateService();
        ListView programList = (ListView) findViewById(R.id.lstPrograms);
        programList.setAdapter(templatesAdapter);
        new ItemClickTask<ProgramTemplate>(R.id.lstPrograms, this, fillDaysList);

        days = new DayBrowseAdapter(this);
        ListView dayList = (ListView) findViewById(R.id.lstWorkouts);
        dayList.setAdapter(days);
    }

    @Override
    protected void onResume() {
        super.onResume();
        templatesAdapter.setItems(templateService.getAll());
    }
}
