/*
 * Renders each WorkoutDay as one row of the program's day list: a status icon, a week-start
 * marker, a calorie total, a colored workout label and a date label. getView reads the week-start
 * preference, queries dayMetaService for the day's meta values and builds its text through
 * WorkoutDayService.buildWorkoutString and InMemoryWorkoutService.appendTotalTimeString.
 * setDayMetaService must be called before any row is drawn, because getView calls the service for
 * every row. findDayIndexByDate and the static isSameDay match days by calendar date and ignore
 * the time of day.
 */
package org.dallemex.saintyin.model.workoutday;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.dallemex.saintyin.model.daymeta.DayMetaService;
import org.dallemex.saintyin.model.daymeta.MetaValue;
import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin.model.workout.InMemoryWorkoutService;
import org.dallemex.saintyin.model.workout.Workout;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.model.SynListAdapter;

public class DayAdapter extends SynListAdapter<WorkoutDay> {

    /**
     * When true, each workout label is prefixed with the day's database id.
     */
    private boolean showDebugInfo = false;
    private DayMetaService dayMetaService;

    public DayAdapter(Context context) {
        super(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflateIfNull(convertView, R.layout.workout_day_list_item);

        WorkoutDay workoutDay = get(position);

        ImageView imageDayStatus = (ImageView) view.findViewById(R.id.imageDayStatus);

        Date today = DateUtil.getToday();

        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(workoutDay.getDate());

        Date workoutDate = workoutDay.getDate();

        View viewWeekIndicator = view.findViewById(R.id.viewWeekIndicator);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The week-start day is stored as a Calendar day-of-week constant and defaults to
        // Calendar.SUNDAY when unset.
        int startOfWeek = sharedPreferences.getInt(Preference.BEGINNING_OF_WEEK.name(),
                Calendar.SUNDAY);

        // Only rows whose weekday equals the configured week start get the green gradient, so each
        // week is marked on its first day.
        if (cal.get(Calendar.DAY_OF_WEEK) == startOfWeek) {
            viewWeekIndicator.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_line_gradient));
        } else {
            viewWeekIndicator.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.line_gradient));
        }

        // Days up to and including today show green if completed and yellow if not; later days get
        // resource 0, which clears any icon left in a recycled row.
        if (workoutDate.before(today) || workoutDate.equals(today)) {
            if (workoutDay.isCompleted()) {
                imageDayStatus.setImageResource(R.drawable.green_sign);
            } else {
                imageDayStatus.setImageResource(R.drawable.yellow_sign);
            }
        } else {
            imageDayStatus.setImageResource(0);
        }

        ImageView imageMetaStatus = (ImageView) view.findViewById(R.id.imageMetaStatus);

        List<MetaValue> dataByDate = dayMetaService.getDataByDate(workoutDay.getDate());

        TextView txtStat = (TextView) view.findViewById(R.id.txtStat);
        // Hidden first on every call because convertView may be a recycled row that still shows an
        // earlier day's total.
        txtStat.setVisibility(View.INVISIBLE);

        if (dataByDate.size() > 0) {
            imageMetaStatus.setImageResource(R.drawable.green_plus_sign);

            int sum = 0;

            for (MetaValue metaValue : dataByDate) {
                // Only meta values whose type display name is "calories" (ignoring case) count;
                // for example values of 300 and 250 show "550", and a total of 0 keeps the text
                // hidden.
                if (metaValue.getType().getDisplayName().equalsIgnoreCase("calories")) {
                    sum += metaValue.getIntValue();
                }
            }

            if (sum > 0) {
                txtStat.setVisibility(View.VISIBLE);
                txtStat.setText(String.valueOf(sum));
            }
        } else {
            imageMetaStatus.setImageResource(0);
        }

        int labelTextColor = Color.LTGRAY;

        Calendar cal2 = GregorianCalendar.getInstance();

        // Compares the day with the current calendar date, so any time of day on today's date
        // counts as today.
        boolean sameDay = isSameDay(cal2, workoutDay.getDate());

        cal2.add(Calendar.DAY_OF_MONTH, 1);

        // Today wins over rest days: a rest day that is today is green, other rest days are cyan,
        // and all other days stay light gray.
        if (sameDay) {
            labelTextColor = Color.GREEN;
        } else if (isARestDay(workoutDay)) {
            labelTextColor = Color.CYAN;
        }

        TextView lblDate = (TextView) view.findViewById(R.id.lblDate);
        String dateLabelString = DateUtil.formatMedium(workoutDay.getDate());

        Workout[] workouts = workoutDay.getWorkouts();

        dateLabelString = InMemoryWorkoutService.appendTotalTimeString(dateLabelString, workouts);

        lblDate.setText(dateLabelString);
        lblDate.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        TextView lblWorkoutName = (TextView) view.findViewById(R.id.lblWorkoutName);
        lblWorkoutName.setTextColor(labelTextColor);

        String workoutString = WorkoutDayService.buildWorkoutString(workouts,
                context.getString(R.string.noWorkouts));

        if (showDebugInfo) {
            workoutString = workoutDay.getId() + " " + workoutString;
        }

        lblWorkoutName.setText(workoutString);

        return view;
    }

    /**
     * True as soon as any workout of the day is flagged as a rest day; a day with no workouts is
     * not a rest day.
     */
    private boolean isARestDay(WorkoutDay workoutDay) {

        boolean restDay = false;

        for (Workout workout : workoutDay.getWorkouts()) {
            if (workout.isRestDay()) {
                restDay = true;
                break;
            }
        }

        return restDay;
    }

    /**
     * Each of the two calendars is resolved in its own zone and locale; the date is read through
     * the default Calendar instance.
     */
    public static boolean isSameDay(Calendar cal1, Date date) {
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    /**
     * Scans the adapter's items in order and returns the position of the first day on the same
     * calendar date, or -1 if none matches.
     */
    public int findDayIndexByDate(Date date) {

        int idx = -1;
        int pos = 0;

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);

        for (WorkoutDay workoutDay : getItems()) {

            if (isSameDay(cal1, workoutDay.getDate())) {
                idx = pos;
                break;
            }
            pos++;
        }

        return idx;
    }

    public void setDayMetaService(DayMetaService dayMetaService) {
        this.dayMetaService = dayMetaService;
    }

    public boolean isShowDebugInfo() {
        return showDebugInfo;
    }

    public void setShowDebugInfo(boolean showDebugInfo) {
        this.showDebugInfo = showDebugInfo;
    }
}
