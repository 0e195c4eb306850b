/*
 * Builds the P90X workout catalog through private constructors. Each calls Workout(longName, id)
 * and then sets the duration or the rest-day flag with a setter. Each constant is registered with
 * the WorkoutDb singleton as the class initializes. Ids run from p90x1 to p90x9 and then continue
 * with the letters a to d.
 */
package org.dallemex.saintyin.model.workout;

public class P90xWorkout extends Workout {

    /**
     * This field must come before the constants, because static fields initialize in textual order
     * and add would otherwise be called on a null db.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    public static final P90xWorkout ChestAndBack = db.add(new P90xWorkout( "Chest and Back", "p90x1", 73 ));

    public static final P90xWorkout AbRipperX = db.add(new P90xWorkout( "Ab Ripper X", "p90x2", 17 ));

    public static final P90xWorkout CoreSynergistics = db.add(new P90xWorkout( "Core Synergistics", "p90x3", 61 ));

    public static final P90xWorkout Plyometrics = db.add(new P90xWorkout( "Plyometrics", "p90x4", 63 ));

    public static final P90xWorkout CardioX = db.add(new P90xWorkout( "Cardio X", "p90x5", 44 ));

    public static final P90xWorkout ShouldersAndArms = db.add(new P90xWorkout( "Shoulders and Arms", "p90x6", 81 ));

    public static final P90xWorkout YogaX = db.add(new P90xWorkout( "Yoga X", "p90x7", 95 ));

    public static final P90xWorkout KenpoX = db.add(new P90xWorkout( "Kenpo X", "p90x8", 62 ));

    /**
     * Because true sits between the name and the id, the (String, boolean, String) overload is
     * chosen; no duration is set here for RestX.
     */
    public static final P90xWorkout RestX = db.add(new P90xWorkout( "Rest", true, "p90x9" ));

    public static final P90xWorkout XStretch = db.add(new P90xWorkout( "X Stretch", "p90xa", 61 ));

    public static final P90xWorkout ChestShouldersAndTriceps = db.add(new P90xWorkout( "Chest, Shoulders and Triceps", "p90xb", 76 ));

    public static final P90xWorkout BackAndBiceps = db.add(new P90xWorkout( "Back and Biceps", "p90xc", 71 ));

    public static final P90xWorkout LegsAndBack = db.add(new P90xWorkout( "Legs and Back", "p90xd", 79 ));


    /**
     * This is the only public constructor, so code outside this class can create instances only
     * through it.
     */
    public P90xWorkout()
    {
        super();
    }

    /**
     * Example: ChestAndBack passes 73, which reaches the Workout only through setDurationInMinutes
     * after Workout(longName, id) has returned.
     */
    private P90xWorkout( final String longName, final String id, final int durationInMinutes )
    {
        super( longName, id );
        this.setDurationInMinutes( durationInMinutes );
    }

    private P90xWorkout( final String longName, final String id )
    {
        super( longName, id );
    }

    private P90xWorkout( final String longName, final boolean restDay, final String id )
    {
        super( longName, id );
        this.setRestDay( restDay );
    }
}
