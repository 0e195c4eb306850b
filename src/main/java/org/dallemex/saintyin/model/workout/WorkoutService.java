package org.dallemex.saintyin.model.workout;

import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.model.programtemplate.ProgramTemplate;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;

public interface WorkoutService {

    ProgramTemplate getTemplateForProgramId(String programId);

    List<WorkoutDay> getDaysForProgramId(String programId, Date placeWorkoutsStartDate, int count);

    List<Workout> getDistinctWorkoutsFromProgramTemplate(ProgramTemplate programTemplate);

    List<ProgramTemplate> getAllProgramTemplates();

}
