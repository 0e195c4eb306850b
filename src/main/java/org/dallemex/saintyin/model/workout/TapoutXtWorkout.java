/*
 * Registers the Tapout XT workouts in the shared WorkoutDb when the class is first initialised,
 * each as a public constant holding what db.add returns; the name-first constructors take name and
 * id, then either a duration or a rest flag.
 */
package org.dallemex.saintyin.model.workout;

public class TapoutXtWorkout extends Workout {
    /**
     * Must stay above the constants, since static fields initialise top to bottom and db has to be
     * non-null before the first db.add call.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    public static final TapoutXtWorkout StrengthAndForceUpper = db.add(new TapoutXtWorkout("Strength and Force Upper", "tapout1", 54));
    public static final TapoutXtWorkout PlyoXt = db.add(new TapoutXtWorkout("Plyo XT", "tapout2", 51));
    public static final TapoutXtWorkout CrossCoreCombat = db.add(new TapoutXtWorkout("Cross Core Combat", "tapout3", 46));
    public static final TapoutXtWorkout CompetitionCore = db.add(new TapoutXtWorkout("Competition Core", "tapout4", 47));
    public static final TapoutXtWorkout BunsAndGunsXt = db.add(new TapoutXtWorkout("Buns and Guns XT", "tapout5", 31));
    public static final TapoutXtWorkout YogaXt = db.add(new TapoutXtWorkout("Yoga XT", "tapout6", 51));
    public static final TapoutXtWorkout SprawlAndBrawl = db.add(new TapoutXtWorkout("Sprawl and Brawl", "tapout7", 46));
    public static final TapoutXtWorkout MuayThai = db.add(new TapoutXtWorkout("Muay Thai", "tapout8", 40));
    public static final TapoutXtWorkout RippedConditioning = db.add(new TapoutXtWorkout("Ripped Conditioning", "tapout9", 41));
    /**
     * After tapout9 the ids continue with the letters A to D rather than 10 onward, which keeps
     * them distinct from Tapout2 ids such as tapout210.
     */
    public static final TapoutXtWorkout UltimateAbsXt = db.add(new TapoutXtWorkout("Ultimate Abs XT", "tapoutA", 16));
    public static final TapoutXtWorkout CardioXt = db.add(new TapoutXtWorkout("Cardio XT", "tapoutB", 46));
    public static final TapoutXtWorkout LegsAndBack = db.add(new TapoutXtWorkout("Legs and Back", "tapoutC", 40));
    public static final TapoutXtWorkout TapoutRest = db.add(new TapoutXtWorkout("Rest", "tapoutD", true));

    public TapoutXtWorkout() {
        super();
    }

    public TapoutXtWorkout(String name, String id) {
        super(name, id);
    }

    public TapoutXtWorkout(String name, String id, int duration) {
        // The duration is applied through the setter after the two-argument super call, not passed
        // to a three-argument super constructor.
        super(name, id);
        this.setDurationInMinutes(duration);
    }

    public TapoutXtWorkout(String name, String id, boolean restDay) {
        super(name, id, restDay);
    }
}
