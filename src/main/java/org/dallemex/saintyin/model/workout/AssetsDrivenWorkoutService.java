/*
 * A WorkoutService whose queries return empty lists or null. Program templates are loaded lazily
 * on first request, cached in the templates field, and handed out as a new copy on each call.
 * loadTemplates currently yields an empty list, so getAllProgramTemplates returns an empty list.
 */
package org.dallemex.saintyin.model.workout;

import android.content.Context;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.dallemex.saintyin.model.programtemplate.ProgramTemplate;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;

public class AssetsDrivenWorkoutService implements WorkoutService {

    private Context context;
    private List<ProgramTemplate> templates;
    public AssetsDrivenWorkoutService(Context context) {
        this.context = context;
    }

    @Override
    public List<WorkoutDay> getDaysForProgramId(String templateId, Date startDate, int cycles) {
        // The result is empty for any template id, start date and cycle count.
        return Collections.emptyList();
    }

    @Override
    public List<ProgramTemplate> getAllProgramTemplates() {
        ensureTemplates();
        // The cache is copied into a new LinkedList. Callers get a list they can modify, even
        // though the cached list comes from Collections.emptyList, which cannot be changed.
        return new LinkedList<ProgramTemplate>(templates);
    }

    /**
     * Synchronized so that two threads asking at the same time run loadTemplates only once.
     */
    private synchronized void ensureTemplates() {
        if(templates == null) {
            templates = loadTemplates();
        }
    }

    private List<ProgramTemplate> loadTemplates() {
        return Collections.<ProgramTemplate>emptyList();
    }

    @Override
    public ProgramTemplate getTemplateForProgramId(String templateId) {
        // This returns null for every id, so callers must handle a null template.
        return null;
    }

    @Override
    public List<Workout> getDistinctWorkoutsFromProgramTemplate(ProgramTemplate template) {
        return Collections.emptyList();
    }
}
