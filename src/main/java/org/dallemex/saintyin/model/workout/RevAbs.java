/*
 * Declares the Rev Abs workout catalog and registers one constant per workout with the WorkoutDb
 * singleton during class initialization. Each constructor forwards straight to the Workout
 * overload of the same shape. The type of the third argument picks the overload: a boolean sets
 * the rest flag and an int gives the minutes.
 */
package org.dallemex.saintyin.model.workout;

public class RevAbs extends Workout {

    /**
     * This field must stay above the constants; static initialization runs in textual order, so a
     * later declaration would leave db null when add is first called.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    /**
     * Example: true resolves to the (String, String, boolean) constructor, so Day Off gets the
     * rest flag and no duration from this class, while Abcentrics' 8 resolves to the int overload.
     */
    public static final RevAbs DayOff = db.add(new RevAbs( "Day Off", "revabs1", true ));

    public static final RevAbs Abcentrics = db.add(new RevAbs( "Abcentrics", "revabs2", 8 ));

    public static final RevAbs Capoeira = db.add(new RevAbs( "Capoeira", "revabs3", 15 ));

    public static final RevAbs FireUpYourAbs = db.add(new RevAbs( "Fire Up Your Abs", "revabs4", 40 ));

    public static final RevAbs PowerIntervals = db.add(new RevAbs( "Power Intervals", "revabs5", 30 ));

    public static final RevAbs TotalStrength = db.add(new RevAbs( "Total Strength", "revabs6", 45 ));

    public static final RevAbs MercyAbs = db.add(new RevAbs( "Mercy Abs", "revabs7", 15 ));

    public static final RevAbs RevItUpCardio = db.add(new RevAbs( "Rev it up Cardio", "revabs8", 45 ));

    public static final RevAbs FatBurningAbs = db.add(new RevAbs( "Fat-Burning Abs", "revabs9", 40 ));

    public static final RevAbs PowerIntervals2 = db.add(new RevAbs( "Power Intervals 2", "revabs10", 30 ));

    public static final RevAbs StrengthAndEndurance = db.add(new RevAbs( "Strength & Endurance", "revabs11", 30 ));

    public static final RevAbs MercilessAbs = db.add(new RevAbs( "Merciless Abs", "revabs12", 15 ));

    public static final RevAbs FullThrottleAbs = db.add(new RevAbs( "Full Throttle Abs", "revabs13", 40 ));

    public static final RevAbs FullThrottleIntervals = db.add(new RevAbs( "Full Throttle Intervals", "revabs14", 45 ));

    public static final RevAbs AbAddiction = db.add(new RevAbs( "Ab Addiction", "revabs15", 30 ));

    public static final RevAbs Ultimate8Pack = db.add(new RevAbs( "Ultimate 8-Pack", "revabs16", 30 ));


    public RevAbs()
    {
        super();
    }

    /**
     * Takes the name first and the id second; both are strings, so swapping them compiles and only
     * surfaces as wrong data.
     */
    public RevAbs( final String name, final String id )
    {
        super( name, id );
    }

    public RevAbs( final String name, final String id, final boolean restDay )
    {
        super( name, id, restDay );
    }

    public RevAbs( final String name, final String id, final int durationInMinutes )
    {
        super( name, id, durationInMinutes );
    }
}
