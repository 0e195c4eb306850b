/*
 * Declares the Rush Fit workout catalog and registers each constant with the WorkoutDb singleton
 * during class initialization. Timed entries go through a private constructor that calls
 * Workout(name, id) and then setDurationInMinutes. The rest entry uses the public boolean
 * constructor, which forwards to Workout(name, id, restDay).
 */
package org.dallemex.saintyin.model.workout;

public class RushFitWorkout extends Workout {

    /**
     * This field must precede the constants, since static fields initialize in textual order and
     * add would otherwise be called on a null db.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    public static final RushFitWorkout StrengthAndEndurance = db.add(new RushFitWorkout( "Strength and Endurance", "rush1", 54 ));

    public static final RushFitWorkout ExplosivePowerTraining = db.add(new RushFitWorkout( "Explosive Power Training", "rush2", 53 ));

    public static final RushFitWorkout TheFightConditioningWorkout = db.add(new RushFitWorkout( "The Fight Conditioning Workout", "rush3", 53 ));

    public static final RushFitWorkout AbdominalStrengthAndCoreConditioning = db.add(new RushFitWorkout( "Abdominal Strength and Core Conditioning", "rush4", 53 ));

    public static final RushFitWorkout FullBodyStrengthAndConditioning = db.add(new RushFitWorkout( "Full-body Strength and Conditioning", "rush5", 52 ));

    public static final RushFitWorkout StretchForFlexibility = db.add(new RushFitWorkout( "Stretch for Flexibility", "rush7", 40 ));

    public static final RushFitWorkout BalanceAndAgility = db.add(new RushFitWorkout( "Balance and Agility", "rush8", 39 ));

    public static final RushFitWorkout CardioLevel1 = db.add(new RushFitWorkout( "Cardio Level 1", "rush9", 40 ));

    public static final RushFitWorkout CardioLevel2 = db.add(new RushFitWorkout( "Cardio Level 2", "rushA", 40 ));

    public static final RushFitWorkout RushRest = db.add(new RushFitWorkout( "Rest", "rushB", true ));


    public RushFitWorkout()
    {
        super();
    }

    /**
     * Example: StrengthAndEndurance passes 54, which the setter applies after the two-argument
     * super call. Because this constructor is private, only code inside this class can take this
     * path.
     */
    private RushFitWorkout( final String name, final String id, final int durationInMinutes )
    {
        super( name, id );
        this.setDurationInMinutes( durationInMinutes );
    }

    private RushFitWorkout( final String name, final String id )
    {
        super( name, id );
    }

    /**
     * This is the only public constructor that takes data; the true passed for RushRest selects it
     * over the private int overload.
     */
    public RushFitWorkout( final String name, final String id, final boolean restDay )
    {
        super( name, id, restDay );
    }
}
