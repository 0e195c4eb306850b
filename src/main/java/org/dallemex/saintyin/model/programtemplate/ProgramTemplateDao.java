/*
 * Hands out program templates by delegating to a WorkoutService. The service can be given through
 * the constructor or set later with the setter.
 */
package org.dallemex.saintyin.model.programtemplate;

import java.util.List;

import org.dallemex.saintyin.model.workout.WorkoutService;

public class ProgramTemplateDao {

    public static final String PROGRAM_TEMPLATE_TABLE_NAME = "program_templates";
    private WorkoutService workoutService;

    public ProgramTemplateDao() {
    }

    public ProgramTemplateDao(WorkoutService workoutService) {
        this.workoutService = workoutService;
    }

    /**
     * The no-arg constructor leaves workoutService null, so setWorkoutService must be called
     * before getAll. The result is whatever list the service returns.
     */
    public List<ProgramTemplate> getAll(){
        return workoutService.getAllProgramTemplates();
    }

    public WorkoutService getWorkoutService() {
        return workoutService;
    }

    public void setWorkoutService(WorkoutService workoutService) {
        this.workoutService = workoutService;
    }

}
