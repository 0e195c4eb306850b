/*
 * Declares the Supreme 90 workout catalog and registers each constant with the WorkoutDb singleton
 * while the class initializes. Each constructor forwards unchanged to the Workout overload of the
 * same shape. Rest uses the boolean overload, and every other entry passes its minutes, from 6 for
 * Supreme Rock Hard Abs up to 45.
 */
package org.dallemex.saintyin.model.workout;

public class Supreme90 extends Workout {

    /**
     * This field must stay above the constants, since static initialization runs in textual order
     * and a later db would be null at the first add.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    /**
     * The id su0 starts the sequence at zero; the workouts that follow run from su1 to su11.
     */
    public static final Supreme90 Rest = db.add(new Supreme90( "Rest", "su0", true ));

    public static final Supreme90 ChestAndBack = db.add(new Supreme90( "Chest & Back", "su1", 33 ));

    public static final Supreme90 UltimateBall = db.add(new Supreme90( "Ultimate Ball", "su2", 41 ));

    public static final Supreme90 TabataInferno = db.add(new Supreme90( "Tabata Inferno", "su3", 44 ));

    public static final Supreme90 ShouldersAndArms = db.add(new Supreme90( "Shoulders & Arms", "su4", 43 ));

    public static final Supreme90 CardioChallenge = db.add(new Supreme90( "Cardio Challenge", "su5", 41 ));

    public static final Supreme90 Legs = db.add(new Supreme90( "Legs", "su6", 33 ));

    public static final Supreme90 TotalBody = db.add(new Supreme90( "Total Body", "su7", 34 ));

    public static final Supreme90 CoreDynamics = db.add(new Supreme90( "Core Dynamics", "su8", 28 ));

    /**
     * This name and the next contain a typographic apostrophe (U+2019) rather than ASCII ', so any
     * code that matches these names as text must use the same character.
     */
    public static final Supreme90 BackAndBis = db.add(new Supreme90( "Back & Bi’s", "su9", 45 ));

    public static final Supreme90 ChestShouldersAndTris = db.add(new Supreme90( "Chest, Shoulders & Tri’s", "su10", 45 ));

    public static final Supreme90 SupremeRockHardAbs = db.add(new Supreme90( "Supreme Rock Hard Abs", "su11", 6 ));


    public Supreme90()
    {
        super();
    }

    public Supreme90( final String name, final String id )
    {
        super( name, id );
    }

    public Supreme90( final String name, final String id, final boolean restDay )
    {
        super( name, id, restDay );
    }

    public Supreme90( final String name, final String id, final int durationInMinutes )
    {
        super( name, id, durationInMinutes );
    }
}
