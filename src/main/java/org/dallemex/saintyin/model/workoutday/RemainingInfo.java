/*
 * Holds the progress summary that WorkoutDayService.getRemainingInfo fills in, and formats it as a
 * short message with the end date in the locale's short date style.
 */
package org.dallemex.saintyin.model.workoutday;

import java.text.DateFormat;
import java.util.Date;

public class RemainingInfo {

    public int workoutsRemaining;

    public Date endDate;

    public int totalWorkouts;

    public RemainingInfo() {
    }

    public String toMessage() {
        return String.format("%d work days remaining. Ends %s",
                workoutsRemaining,
                DateFormat.getDateInstance(DateFormat.SHORT).format(endDate));
    }
}
