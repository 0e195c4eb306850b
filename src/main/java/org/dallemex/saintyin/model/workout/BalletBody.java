/*
 * Declares a fixed set of workouts as constants registered with the shared WorkoutDb as the class
 * initializes. Each entry has a name, an id and usually a duration in minutes. Rest uses the
 * rest-day constructor instead.
 */
package org.dallemex.saintyin.model.workout;

public class BalletBody extends Workout {
    /**
     * db is declared before the constants because static initializers run top to bottom.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();
    public static final BalletBody Rest = db.add(new BalletBody("Rest", "ballet1", true));
    public static final BalletBody LowerBody = db.add(new BalletBody("Lower Body", "ballet2", 54));
    /**
     * The three cardio entries name a range but store its upper end as the duration. "20 - 30"
     * gives 30, "30 - 40" gives 40, and "30 - 45" gives 45.
     */
    public static final BalletBody Cardio30 = db.add(new BalletBody("Cardio 20 - 30 minutes", "ballet3", 30));
    public static final BalletBody Core = db.add(new BalletBody("Core", "ballet4", 45));
    public static final BalletBody UpperBody = db.add(new BalletBody("Upper Body", "ballet5", 46));
    /**
     * Yoga uses the two-argument constructor, so it has no duration set here.
     */
    public static final BalletBody Yoga = db.add(new BalletBody("Yoga", "ballet6"));
    public static final BalletBody Cardio40 = db.add(new BalletBody("Cardio 30 - 40 minutes", "ballet7", 40));
    public static final BalletBody Cardio45 = db.add(new BalletBody("Cardio 30 - 45 minutes", "ballet8", 45));

    public BalletBody() {
    }

    public BalletBody(String name, String id) {
        super(name, id);
    }

    public BalletBody(String name, String id, int durationInMinutes) {
        super(name, id, durationInMinutes);
    }

    public BalletBody(String name, String id, boolean restDay) {
        super(name, id, restDay);
    }
}
