/*
 * Program-level operations on workout days, layered over WorkoutDayDao and a WorkoutService. New
 * days are generated from a program's template by WorkoutService, tagged with the program id and
 * inserted in one batch. The static helpers build display strings and the remaining-work summary
 * from lists already loaded, without touching the database. Both the dao and workoutService must
 * be set before methods that use them.
 */
package org.dallemex.saintyin.model.workoutday;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.workout.Workout;
import org.dallemex.saintyin.model.workout.WorkoutService;
import org.dallemex.saintyin.util.DateUtil;

public class WorkoutDayService {

    private WorkoutService workoutService;
    private WorkoutDayDao workoutDayDao;

    public WorkoutDayService() {
    }

    public WorkoutDayService(WorkoutDayDao workoutDayDao) {
        this.workoutDayDao = workoutDayDao;
    }

    public WorkoutDayDao getWorkoutDayDao() {
        return workoutDayDao;
    }

    public void setWorkoutDayDao(WorkoutDayDao workoutDayDao) {
        this.workoutDayDao = workoutDayDao;
    }

    /**
     * Generates days starting at the program's start date for the given number of cycles; the
     * returned objects carry no database ids because the batch insert does not set them.
     */
    public List<WorkoutDay> createNewWorkoutsForProgram(Program program, int cycles) {
        List<WorkoutDay> workoutDays = workoutService.getDaysForProgramId(program.getTemplateId(),
                program.getStartDate(),
                cycles);

        for (WorkoutDay workoutDay : workoutDays) {
            workoutDay.setProgramId(program.getId());
        }

        workoutDayDao.insert(workoutDays);

        return workoutDays;
    }

    public void deleteAll() {
        workoutDayDao.deleteAll();
    }

    public void update(WorkoutDay workoutDay) {
        workoutDayDao.update(workoutDay);
    }

    public void updateList(List<WorkoutDay> workoutDays) {
        workoutDayDao.updateList(workoutDays);
    }

    public List<WorkoutDay> getWorkoutsForProgramId(long id) {
        return workoutDayDao.getDaysByProgramId(id);
    }

    /**
     * Edits the given list in place, dropping days dated before today; removal goes through the
     * iterator because removing from the list inside a for-each loop throws
     * ConcurrentModificationException.
     */
    public void removePastWorkouts(List<WorkoutDay> workoutDays) {

        Date today = DateUtil.getToday();

        Iterator<WorkoutDay> iterator = workoutDays.iterator();

        while (iterator.hasNext()) {
            WorkoutDay next = iterator.next();
            if (next.getDate().before(today)) {
                iterator.remove();
            }
        }
    }

    /**
     * Joins workout names with ", " in array order, for example Run and Swim give "Run, Swim"; an
     * empty array returns noWorkouts unchanged.
     */
    public static String buildWorkoutString(Workout[] workouts, String noWorkouts) {
        String workoutString = noWorkouts;

        int length = workouts.length;

        if (length > 0) {
            StringBuilder nameBuilder = new StringBuilder();
            for (int i = 0; i < length; i++) {
                Workout workout = workouts[i];
                nameBuilder.append(workout.getName());
                if (i + 1 < length) {
                    nameBuilder.append(", ");
                }
            }
            workoutString = nameBuilder.toString();
        }

        return workoutString;
    }

    /**
     * Returns null for an empty list; otherwise counts every day in totalWorkouts and counts as
     * remaining the days from today on that contain at least one non-rest workout.
     */
    public static RemainingInfo getRemainingInfo(List<WorkoutDay> origWorkoutDays) {

        RemainingInfo remainingInfo = null;

        List<WorkoutDay> workoutDays = new LinkedList<WorkoutDay>(origWorkoutDays);

        if (workoutDays.size() != 0) {

            remainingInfo = new RemainingInfo();

            remainingInfo.totalWorkouts = workoutDays.size();

            Date today = DateUtil.getToday();

            for (WorkoutDay workoutDay : workoutDays) {

                Date workoutDate = workoutDay.getDate();

                // Ends as the date of the last element, which is the latest date only when the
                // list is in date order.
                remainingInfo.endDate = workoutDate;

                // Example: with days 1 to 10, today on day 5 and completed, and day 8 holding only
                // rest workouts, the remaining days are 6, 7, 9 and 10, giving 4.
                if (workoutDate.before(today)) {
                    continue;
                } else if (DateUtil.isSameDate(today, workoutDate)) {
                    // if this day is not completed, then include it in remaining workouts
                    if (!workoutDay.isCompleted()) {
                        if (dayHasWorkouts(workoutDay)) {
                            remainingInfo.workoutsRemaining += 1;
                        }
                    }
                } else {
                    if (dayHasWorkouts(workoutDay)) {
                        remainingInfo.workoutsRemaining += 1;
                    }
                }
            }
        }

        return remainingInfo;
    }

    /**
     * True when at least one workout is not a rest day, so days with no workouts or only rest
     * workouts do not count.
     */
    private static boolean dayHasWorkouts(WorkoutDay workoutDay) {
        boolean hasWorkouts = false;

        Workout[] workouts = workoutDay.getWorkouts();

        if (null != workouts) {
            for (Workout workout : workoutDay.getWorkouts()) {
                if (!workout.isRestDay()) {
                    hasWorkouts = true;
                    break;
                }
            }
        }

        return hasWorkouts;
    }

    public WorkoutService getWorkoutService() {
        return workoutService;
    }

    public void setWorkoutService(WorkoutService workoutService) {
        this.workoutService = workoutService;
    }

    /**
     * Loads all days of the program and compares workoutId with each day's own id, returning the
     * first match or null.
     */
    public WorkoutDay getWorkoutDayForProgramIdAndWorkoutId(long programId, long workoutId) {
        WorkoutDay result = null;

        List<WorkoutDay> workoutDays = getWorkoutsForProgramId(programId);

        for (WorkoutDay workoutDay : workoutDays) {
            if (workoutDay.getId() == workoutId) {
                result = workoutDay;
                break;
            }
        }

        return result;
    }

    public WorkoutDay getWorkoutDayById(int id) {
        return workoutDayDao.getDayById(id);
    }

    public void deleteWorkoutDayById(int id) {
        workoutDayDao.deleteDayById(id);
    }

    public void fixAlphaGammaForProgramId(long id) {
        workoutDayDao.fixAlphaGammaForProgramId(id);
    }
}
