/*
 * Registers seven Turbo Jam workouts, a rest day and six timed sessions, as public constants in
 * the shared WorkoutDb during class initialisation, using the duration-first constructor order
 * that Tapout2 also uses.
 */
package org.dallemex.saintyin.model.workout;

public class TurboJam extends Workout {
    /**
     * Must precede the constants, which call db.add while the class initialises in source order.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    /**
     * Rest passes 0 minutes and true as the last argument; every other entry passes false with a
     * nonzero duration.
     */
    public static final TurboJam Rest = db.add(new TurboJam(0, null, "turboJam1", "Rest", true));
    public static final TurboJam LeanAndBurn = db.add(new TurboJam(30, null, "turboJam2", "Lean & Burn", false));
    public static final TurboJam TurboSculpt = db.add(new TurboJam(40, null, "turboJam3", "Turbo Sculpt", false));
    public static final TurboJam A20MinuteWorkout = db.add(new TurboJam(20, null, "turboJam4", "20 Minute Workout", false));
    public static final TurboJam CardioParty = db.add(new TurboJam(45, null, "turboJam5", "Cardio Party", false));
    public static final TurboJam AbJam = db.add(new TurboJam(20, null, "turboJam6", "Ab Jam", false));
    public static final TurboJam PunchKickAndJam = db.add(new TurboJam(50, null, "turboJam7", "Punch, Kick & Jam", false));


    public TurboJam() {
        super();
    }

    public TurboJam(int durationInMinutes, String extendedDescription, String id, String name, boolean restDay) {
        super(durationInMinutes, extendedDescription, id, name, restDay);
    }
}
