/*
 * Home-screen widget that shows today's workouts of the active program, how much of the program
 * remains, and whether today is completed. onUpdate opens its own database, builds the view and
 * pushes it to every widget instance. It then schedules a WORKOUTS_UPDATED broadcast for just
 * after the next midnight. onReceive turns that broadcast into another onUpdate, which schedules
 * the next one, so the widget refreshes once a day while it is enabled; onDisabled cancels the
 * pending alarm.
 */
package org.dallemex.saintyin.appwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.RemoteViews;

import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.Main;
import org.dallemex.saintyin.database.DatabaseHelper;
import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.program.ProgramDao;
import org.dallemex.saintyin.model.program.ProgramService;
import org.dallemex.saintyin.model.workout.InMemoryWorkoutService;
import org.dallemex.saintyin.model.workout.Workout;
import org.dallemex.saintyin.model.workoutday.RemainingInfo;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDayDao;
import org.dallemex.saintyin.model.workoutday.WorkoutDayService;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;

public class TodayWidget  extends AppWidgetProvider {

    /**
     * Any broadcast with this action that reaches the widget triggers a full refresh through
     * onReceive.
     */
    public static final String WORKOUTS_UPDATED = "org.dallemex.saintyin.WORKOUTS_UPDATED";

    public void onEnabled(Context context) {
        super.onEnabled(context);
        scheduleUpdateForTomorrow(context);
    }

    private void scheduleUpdateForTomorrow(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Built identically here and in disableTomorrowUpdate, with request code 0, so cancel
        // matches the alarm set here. FLAG_UPDATE_CURRENT and set replace any earlier alarm rather
        // than stacking them.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0,new Intent(WORKOUTS_UPDATED),PendingIntent.FLAG_UPDATE_CURRENT);
        Date tomorrow =  DateUtil.addDay(DateUtil.getToday(),1);
        // thirty seconds past midnight
        long midnightTomorrow = tomorrow.getTime() + 30000L;
        // RTC does not wake the device, so if it is asleep at that time the broadcast arrives when
        // it next wakes.
        alarmManager.set(AlarmManager.RTC, midnightTomorrow,alarm );
    }

    public void onDisabled(Context context) {
        super.onDisabled(context);
        disableTomorrowUpdate(context);
    }
    private void disableTomorrowUpdate(Context context){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0,new Intent(WORKOUTS_UPDATED),PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(alarm);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Updating by ComponentName refreshes all instances of this widget, which is why
        // appWidgetIds is never read and onReceive can pass an empty array.
        ComponentName widget = new ComponentName(context, TodayWidget.class);
        DatabaseHelper helper = new DatabaseHelper(context);
        // The database is opened on each update and closed before the views are pushed.
        SQLiteDatabase db = helper.getWritableDatabase();
        ProgramService programService = new ProgramService(new ProgramDao(db));
        RemoteViews updateViews = new RemoteViews(context.getPackageName(),R.layout.today_widget);
        Program program = programService.getActiveProgram();
        if(program != null) {
            Date today = DateUtil.getToday();
            WorkoutDayService workoutDayService = new WorkoutDayService(new WorkoutDayDao(db));
            List<WorkoutDay> workoutDays = workoutDayService.getWorkoutsForProgramId(program.getId());
            // Picks the first day whose date matches today; days with other dates are ignored.
            WorkoutDay day = null;
            for(WorkoutDay workoutDay:workoutDays){
               if(DateUtil.isSameDate(workoutDay.getDate(),today)){
                   day = workoutDay;
                   break;
               }
            }
            // Stays the no-workouts text when today has no day or the day has no workouts.
            // Otherwise it is passed in as the starting text, replaced by the workout list, and
            // then has the total time appended.
            String labelText = context.getString(R.string.noWorkouts);
            if(day != null){
                Workout[] workouts = day.getWorkouts();
                if(workouts != null && workouts.length > 0){
                    labelText = WorkoutDayService.buildWorkoutString(workouts,labelText);
                    labelText = InMemoryWorkoutService.appendTotalTimeString(labelText,workouts);
                }
                String daysLeft = "";
                // Remaining info is computed from all days of the program, not only today; a null
                // result leaves the days-left label empty.
                RemainingInfo remainingInfo = WorkoutDayService.getRemainingInfo(workoutDays);
                if(remainingInfo != null){
                    daysLeft = remainingInfo.toMessage();
                }
                updateViews.setTextViewText(R.id.lblDaysLeft,daysLeft);

                // Green marks a completed day and yellow an open one; when no day matches today,
                // neither the color nor the days-left label is set here.
                if(day.isCompleted()){
                    updateViews.setTextColor(R.id.lblToday, context.getResources().getColor(R.color.sainty_green));
                }
                else{
                    updateViews.setTextColor(R.id.lblToday, context.getResources().getColor(R.color.sainty_yellow));
                }

            }

            updateViews.setTextViewText(R.id.lblToday,labelText);
        }
        else{
            // Without an active program only the label text changes.
            updateViews.setTextViewText(R.id.lblToday, context.getString(R.string.noWorkoutTodayMessage));
        }
        db.close();

        Intent startAppIntent = new Intent(context, Main.class);
        // Tapping anywhere on the widget root opens Main.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,0,startAppIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        updateViews.setOnClickPendingIntent(R.id.layoutRoot, pendingIntent);

        appWidgetManager.updateAppWidget(widget,updateViews);
        // Rescheduling on every update keeps the daily chain going even when the system itself
        // calls onUpdate.
        scheduleUpdateForTomorrow(context);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first lets AppWidgetProvider dispatch its standard enable, disable and
        // update actions.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if(WORKOUTS_UPDATED.equals(action)){
            onUpdate(context, AppWidgetManager.getInstance(context),new int[0]);
        }

    }
}
