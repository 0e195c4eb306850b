package org.dallemex.saintyin.shift;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.List;

import org.joda.time.MutableDateTime;
import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.program.ProgramService;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDayDao;
import org.dallemex.saintyin.util.DateUtil;

/**
 *  This class takes a date and a day and shifts the given day and all days that come after it
 *  by the difference between the date of the given day and supplied date.
 *  Once all days are shifted it then updates the parent program's end date.
 *  Shifting is done in a thread and progress is displayed in a dialog. Once done the parent activity finishes.
 */
public class Shifter extends Thread
{
	private WorkoutDay skipDay; // day to skip
	private Date shiftDate; // new date we are changing the workoutDay's date to
	private WorkoutDay shiftedDay; // day we're actually changing the date of
	private WorkoutDayDao workoutDayDao; // dao
	private ProgramService programService; // service
	private Activity parentActivity; // parent activity
	private AlertDialog dialog; // progress dialog
	/**
	 * Created with the no-argument Handler, so messages run on the thread that built this Shifter.
	 * Message 1 sets the dialog text; message 0 dismisses the dialog and finishes the parent
	 * activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 0: {
					dialog.dismiss();
					parentActivity.finish();
					break;
				}
				case 1: {
					dialog.setMessage("Updating");
					break;
				}
			}
		}
	};

	@Override
	public void run()
	{
		// send a message to update the dialog
		handler.sendEmptyMessage(1); // in progress
		// run the shift
		shift(shiftDate,shiftedDay);
		// Sent only after shift returns, so the activity finishes only once every day and the
		// program end date have been updated.
		handler.sendEmptyMessage(0); // all done, we can finish/close
	}

	/**
	 * Moves day and every later day in the list by the whole-day gap between day's date and
	 * newDate. For example, if day falls on the 3rd and newDate is the 5th, dayDiff is 2 and a
	 * later day on the 10th moves to the 12th. A dayDiff of 0 changes nothing, not even the end
	 * date.
	 */
	private void shift(Date newDate, WorkoutDay day)
	{
		// get the date difference between the new date and shifted day
		int dayDiff=DateUtil.getDateDifference(day.getDate(),newDate);

		// not much to do if no date difference it it!
		if(dayDiff!=0)
		{
			// One MutableDateTime is reused for every day, and shiftDay overwrites its date each
			// time.
			MutableDateTime dateTime=new MutableDateTime(day.getDate().clone());

			// get all the days
			List<WorkoutDay> days=workoutDayDao.getDaysByProgramId(day.getProgramId());
			// Days before the given day keep their dates. Shifting begins at the matching id and
			// runs to the end of the list, so list order decides which days move.
			boolean beginShifting=false;

			// look for the given day
			for(WorkoutDay workoutDay:days)
			{
				// if we've seen it, update the day
				if(beginShifting)
				{
					// the skip day keeps its date
					if(skipDay!=null && skipDay.getId()==workoutDay.getId()) { continue; }

					shiftDay(dayDiff,dateTime,workoutDay);
				}
				else if(workoutDay.getId()==day.getId()) {
					beginShifting=true;
					// The given day is always shifted, even if it is also skipDay, because the
					// skip check runs only once beginShifting is true.
					shiftDay(dayDiff,dateTime,workoutDay);
				}
			}

			// update the end date of the program  since it may have changed
			Program program=programService.getProgramById((int)day.getProgramId());
			// Gets the same list, whose day objects now hold the shifted dates, so the end date is
			// computed from the new dates.
			programService.updateEndDate(program,days);
		}
	}

	/**
	 * MutableDateTime.setDate copies only the date fields, so each shifted day takes the time of
	 * day of the day passed to shift rather than its own. The day is then saved.
	 */
	private void shiftDay(int dayDiff,MutableDateTime dateTime,WorkoutDay workoutDay)
	{
		dateTime.setDate(workoutDay.getDate().getTime());
		dateTime.addDays(dayDiff);
		workoutDay.setDate(dateTime.toDate());
		workoutDayDao.update(workoutDay);
	}

	public Date getShiftDate() {
		return shiftDate;
	}

	public void setShiftDate(Date shiftDate) {
		this.shiftDate = shiftDate;
	}

	public WorkoutDay getShiftedDay() {
		return shiftedDay;
	}

	public void setShiftedDay(WorkoutDay shiftedDay) {
		this.shiftedDay = shiftedDay;
	}

	public WorkoutDayDao getWorkoutDayDao() {
		return workoutDayDao;
	}

	public void setWorkoutDayDao(WorkoutDayDao workoutDayDao) {
		this.workoutDayDao = workoutDayDao;
	}

	public ProgramService getProgramService() {
		return programService;
	}

	public void setProgramService(ProgramService programService) {
		this.programService = programService;
	}

	public Activity getParentActivity() {
		return parentActivity;
	}

	public void setParentActivity(Activity parentActivity) {
		this.parentActivity = parentActivity;
	}

	public AlertDialog getDialog() {
		return dialog;
	}

	public void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public WorkoutDay getSkipDay() {
		return skipDay;
	}

	public void setSkipDay(WorkoutDay skipDay) {
		this.skipDay = skipDay;
	}
}
