/*
 * Program operations on top of a ProgramDao, which must be set before use; most calls pass
 * straight through. The extra logic finds the active program by scanning all rows, deletes a
 * program's workout days before the program itself on the DAO's database, and sets a program's end
 * date from a list of days.
 */
package org.dallemex.saintyin.model.program;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDayDao;
import org.dallemex.saintyin.util.DateUtil;

public class ProgramService {
    private ProgramDao programDao;

    public ProgramService() {
    }

    public ProgramService(ProgramDao programDao) {
        this.programDao = programDao;
    }

    public ProgramDao getProgramDao() {
        return programDao;
    }

    public void setProgramDao(ProgramDao programDao) {
        this.programDao = programDao;
    }

    public List<Program> getAll() {
        return programDao.getAll();
    }

    public void createNewProgram(Program program) {
        programDao.insert(program);
    }

    public void updateProgram(Program program) {
        programDao.update(program);
    }

    public Program getActiveProgram() {
        // Returns the first active program in name order, or null when none is active; makeActive
        // keeps at most one set.
        for (Program program : programDao.getAll()) {
            if (program.isActive()) {
                return program;
            }
        }
        return null;
    }

    public void deleteProgramAndWorkoutDaysByProgramId(long id) {
        WorkoutDayDao workoutDayDao = new WorkoutDayDao(programDao.getDb());
        workoutDayDao.deleteDaysByProgramId(id);
        programDao.deleteById(id);
    }

    public void makeProgramActive(long id) {
        programDao.makeActive(id);
    }

    public Program getProgramById(int programId) {
        return programDao.getById(programId);
    }

    public void updateEndDate(Program program, List<WorkoutDay> days) {
        int numDays = days.size();
        // Takes the last element as the end date, so days is expected in date order, and clears
        // its time of day before saving. An empty list only logs an error and leaves the program
        // unchanged.
        if (numDays > 0) {
            Date lastDate = days.get(numDays - 1).getDate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(lastDate);
            DateUtil.zeroOutTime(calendar);
            Date endDate = calendar.getTime();
            program.setEndDate(endDate);
            programDao.update(program);
        } else {
            Log.e("saintyin", "not enough days to update program end date: " + numDays);
        }
    }
}
