/*
 * Declares a set of workouts as static constants registered with the shared WorkoutDb, plus a
 * day-by-day schedule, ASYLUM_INSANITY, that mixes them with InsanityWorkout constants. The
 * constants are initialized first, so the schedule's rows hold the values already set.
 */
package org.dallemex.saintyin.model.workout;

public class AsylumWorkout extends Workout {
    /**
     * This field must stay above the constants, because static fields initialize in textual order
     * and the add calls need db set.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();
    public static AsylumWorkout SPEED_AND_AGILITY = db.add(new AsylumWorkout("Speed & Agility", "asylum1", 45));
    public static AsylumWorkout VERTICAL_PLYO = db.add(new AsylumWorkout("Vertical Plyo", "asylum2", 40));
    public static AsylumWorkout RELIEF = db.add(new AsylumWorkout("Relief", "asylum3", 25));
    public static AsylumWorkout STRENGTH = db.add(new AsylumWorkout("Strength", "asylum4", 50));
    public static AsylumWorkout GAME_DAY = db.add(new AsylumWorkout("Game Day", "asylum5", 60));
    public static AsylumWorkout BACK_TO_CORE = db.add(new AsylumWorkout("Back to Core", "asylum6", 45));
    public static AsylumWorkout OVERTIME = db.add(new AsylumWorkout("Overtime", "asylum7", 15));
    public static AsylumWorkout ATHLETIC_PERFORMANCE_ASSESSMENT = db.add(new AsylumWorkout("Athletic Performance Assessment", "asylum8", 25));
    /**
     * Rest uses the boolean constructor, so it carries the rest-day flag and no duration.
     */
    public static AsylumWorkout REST = db.add(new AsylumWorkout("Rest", "asylum9", true));

    /**
     * The schedule has 30 rows, and each row holds one to three workouts. Rows 6, 11 and 21 are
     * REST alone, and row 26 lists OVERTIME twice after GAME_DAY. Reading InsanityWorkout members
     * here forces that class to initialize, and its own entries register with WorkoutDb then.
     */
    static final Workout[][] ASYLUM_INSANITY = new Workout[][] {
        {STRENGTH, InsanityWorkout.PureCardio},
        {InsanityWorkout.MaxIntervalPlyo},
        {InsanityWorkout.MaxIntervalCircuit},
        {SPEED_AND_AGILITY, InsanityWorkout.CardioAbs},
        {VERTICAL_PLYO},
        {REST},
        {GAME_DAY, OVERTIME},
        {STRENGTH, InsanityWorkout.PureCardio},
        {InsanityWorkout.PlyometricCardioCircuit},
        {InsanityWorkout.CardioPowerAndResistance, RELIEF},
        {REST},
        {SPEED_AND_AGILITY, InsanityWorkout.CardioAbs},
        {InsanityWorkout.MaxCardioConditioning},
        {InsanityWorkout.MaxRecovery},
        {BACK_TO_CORE, InsanityWorkout.MaxIntervalPlyo},
        {InsanityWorkout.MaxIntervalCircuit},
        {STRENGTH, InsanityWorkout.MaxIntervalCircuit},
        {RELIEF},
        {GAME_DAY, OVERTIME},
        {STRENGTH, InsanityWorkout.CardioAbs},
        {REST},
        {VERTICAL_PLYO, BACK_TO_CORE},
        {RELIEF, InsanityWorkout.MaxIntervalCircuit},
        {SPEED_AND_AGILITY},
        {STRENGTH},
        {GAME_DAY, OVERTIME, OVERTIME},
        {RELIEF, SPEED_AND_AGILITY},
        {InsanityWorkout.PureCardio, BACK_TO_CORE},
        {InsanityWorkout.MaxRecovery},
        {InsanityWorkout.FitTest}
    };

    /**
     * The no-arg constructor leaves every field to the Workout defaults.
     */
    public AsylumWorkout() {
    }

    public AsylumWorkout(String name, String id, int durationInMinutes) {
        super(name, id, durationInMinutes);
    }

    public AsylumWorkout(String name, String id) {
        super(name, id);
    }

    public AsylumWorkout(String name, String id, boolean restDay) {
        super(name, id, restDay);
    }
}
