/*
 * Declares a fixed set of workouts through the five-argument constructor, in the order duration,
 * extended description, id, name and rest-day flag. Each is registered with the shared WorkoutDb.
 * Workouts 1 to 12 and Cardio 1 to 3 all run 30 minutes. Rest has 0 minutes and is the only entry
 * flagged as a rest day.
 */
package org.dallemex.saintyin.model.workout;

public class BodyRevolution extends Workout {
    /**
     * db sits above the constants because static initializers run in order and the add calls need
     * it set.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    /**
     * Workouts 1 to 12 alternate between two descriptions. Odd-numbered entries list shoulders,
     * triceps, chest, abs and quads, and even-numbered entries list back, biceps, hamstrings,
     * glutes and abs. For example, Workout 7 uses the first and Workout 8 the second.
     */
    public static final BodyRevolution Workout1 = db.add(new BodyRevolution(30, "Shoulders, Triceps, Chest, Abs, Quads", "bodyRev1", "Workout 1", false));
    public static final BodyRevolution Workout2 = db.add(new BodyRevolution(30, "Back, Biceps, Hamstrings, Glutes, Abs", "bodyRev2", "Workout 2", false));
    public static final BodyRevolution Workout3 = db.add(new BodyRevolution(30, "Shoulders, Triceps, Chest, Abs, Quads", "bodyRev3", "Workout 3", false));
    public static final BodyRevolution Workout4 = db.add(new BodyRevolution(30, "Back, Biceps, Hamstrings, Glutes, Abs", "bodyRev4", "Workout 4", false));
    public static final BodyRevolution Workout5 = db.add(new BodyRevolution(30, "Shoulders, Triceps, Chest, Abs, Quads", "bodyRev5", "Workout 5", false));
    public static final BodyRevolution Workout6 = db.add(new BodyRevolution(30, "Back, Biceps, Hamstrings, Glutes, Abs", "bodyRev6", "Workout 6", false));
    public static final BodyRevolution Workout7 = db.add(new BodyRevolution(30, "Shoulders, Triceps, Chest, Abs, Quads", "bodyRev7", "Workout 7", false));
    public static final BodyRevolution Workout8 = db.add(new BodyRevolution(30, "Back, Biceps, Hamstrings, Glutes, Abs", "bodyRev8", "Workout 8", false));
    public static final BodyRevolution Workout9 = db.add(new BodyRevolution(30, "Shoulders, Triceps, Chest, Abs, Quads", "bodyRev9", "Workout 9", false));
    public static final BodyRevolution Workout10 = db.add(new BodyRevolution(30, "Back, Biceps, Hamstrings, Glutes, Abs", "bodyRev10", "Workout 10", false));
    public static final BodyRevolution Workout11 = db.add(new BodyRevolution(30, "Shoulders, Triceps, Chest, Abs, Quads", "bodyRev11", "Workout 11", false));
    public static final BodyRevolution Workout12 = db.add(new BodyRevolution(30, "Back, Biceps, Hamstrings, Glutes, Abs", "bodyRev12", "Workout 12", false));
    /**
     * The cardio entries pass null as the extended description. Their ids continue the bodyRev
     * sequence at 13, 14 and 15.
     */
    public static final BodyRevolution Cardio1 = db.add(new BodyRevolution(30, null, "bodyRev13", "Cardio 1", false));
    public static final BodyRevolution Cardio2 = db.add(new BodyRevolution(30, null, "bodyRev14", "Cardio 2", false));
    public static final BodyRevolution Cardio3 = db.add(new BodyRevolution(30, null, "bodyRev15", "Cardio 3", false));
    /**
     * Rest gets the last id, bodyRev16, a duration of 0 and restDay true.
     */
    public static final BodyRevolution Rest = db.add(new BodyRevolution(0, null, "bodyRev16", "Rest", true));

    public BodyRevolution() {
    }

    public BodyRevolution(int durationInMinutes, String extendedDescription, String id, String name, boolean restDay) {
        super(durationInMinutes, extendedDescription, id, name, restDay);
    }
}
