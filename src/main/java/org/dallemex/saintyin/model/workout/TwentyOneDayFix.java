/*
 * Declares one program's workouts as public constants, and each is registered in the shared
 * WorkoutDb when the class initializes so that findById can resolve it. Every entry lasts 30
 * minutes except the rest day, which has 0 and the rest flag set.
 */
package org.dallemex.saintyin.model.workout;

public class TwentyOneDayFix extends Workout {

    /**
     * This field sits above the constants because static initializers run in textual order; if it
     * came after them, db would still be null at the first add call.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();
    /**
     * add returns its argument after storing it, so each constant is the registered instance; an
     * id already in the shared map makes class initialization fail with IllegalArgumentException.
     */
    public static final TwentyOneDayFix TotalBodyCardioFix = db.add(new TwentyOneDayFix(30, null, "twentyone1", "Total Body Cardio Fix", false));
    public static final TwentyOneDayFix UpperFix = db.add(new TwentyOneDayFix(30, null, "twentyone2", "Upper Fix", false));
    public static final TwentyOneDayFix LowerFix = db.add(new TwentyOneDayFix(30, null, "twentyone3", "Lower Fix", false));
    public static final TwentyOneDayFix PilatesFix = db.add(new TwentyOneDayFix(30, null, "twentyone4", "Pilates Fix", false));
    public static final TwentyOneDayFix CardioFix = db.add(new TwentyOneDayFix(30, null, "twentyone5", "Cardio Fix", false));
    public static final TwentyOneDayFix YogaFix = db.add(new TwentyOneDayFix(30, null, "twentyone6", "Yoga Fix", false));
    public static final TwentyOneDayFix Dirty30 = db.add(new TwentyOneDayFix(30, null, "twentyone7", "Dirty 30", false));
    public static final TwentyOneDayFix FlatAbsFix = db.add(new TwentyOneDayFix(30, null, "twentyone8", "Flat Abs Fix", false));
    public static final TwentyOneDayFix BarreLegs = db.add(new TwentyOneDayFix(30, null, "twentyone9", "Barre Legs", false));
    public static final TwentyOneDayFix Rest = db.add(new TwentyOneDayFix(0, null, "twentyone10", "Rest", true));

    public TwentyOneDayFix(){ }
    public TwentyOneDayFix(int durationInMinutes, String extendedDescription, String id, String name, boolean restDay) {
        super(durationInMinutes, extendedDescription, id, name, restDay);
    }
}
