/*
 * Declares the operations for reading program templates, the workout days built from a template
 * id, and the distinct workouts that a template uses.
 */
package org.dallemex.saintyin.model.workout;

import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.model.programtemplate.ProgramTemplate;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;

public interface WorkoutService {

    ProgramTemplate getTemplateForProgramId(String templateId);

    List<WorkoutDay> getDaysForProgramId(String templateId, Date placeWorkoutsStartDate, int cycles);

    List<Workout> getDistinctWorkoutsFromProgramTemplate(ProgramTemplate programTemplate);

    List<ProgramTemplate> getAllProgramTemplates();

}
