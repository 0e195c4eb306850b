/*
 * Declares a fixed set of workouts through the five-argument Workout constructor and registers
 * each with the shared WorkoutDb. Every entry has a duration of 0 and a null extended description.
 * Only Rest passes true for restDay.
 */
package org.dallemex.saintyin.model.workout;

public class BillyBlanks extends Workout {

    private static WorkoutDb db = WorkoutDb.getInstance();
    /**
     * The arguments are ordered duration, extended description, id, name and rest-day flag. The id
     * comes before the name, which is the reverse of the two-string constructors in the other
     * workout classes.
     */
    public static final BillyBlanks Rest = db.add(new BillyBlanks(0, null, "billyBlanks1", "Rest", true));
    public static final BillyBlanks Basic = db.add(new BillyBlanks(0, null, "billyBlanks2", "Basic", false));
    public static final BillyBlanks Cardio = db.add(new BillyBlanks(0, null, "billyBlanks3", "Cardio", false));
    public static final BillyBlanks ComboSculpt = db.add(new BillyBlanks(0, null, "billyBlanks4", "Combo Sculpt", false));
    public static final BillyBlanks RippedCore = db.add(new BillyBlanks(0, null, "billyBlanks5", "Ripped Core", false));
    public static final BillyBlanks BootCampPower = db.add(new BillyBlanks(0, null, "billyBlanks6", "Boot Camp Power", false));
    public static final BillyBlanks CardioBurn = db.add(new BillyBlanks(0, null, "billyBlanks7", "Cardio Burn", false));
    public static final BillyBlanks BodyBlast = db.add(new BillyBlanks(0, null, "billyBlanks8", "Body Blast", false));

    public BillyBlanks() {
        // The explicit super() does the same thing as the implicit call.
        super();
    }

    public BillyBlanks(int durationInMinutes, String extendedDescription, String id, String name, boolean restDay) {
        super(durationInMinutes, extendedDescription, id, name, restDay);
    }

}
