/*
 * Declares the Skogg workout catalog and registers each constant with the WorkoutDb singleton
 * during class initialization. Most entries use the two-argument constructor, so this class gives
 * them only a name and an id. Rest adds the rest-day flag and Skogg 101 adds a duration, each
 * through the Workout overload that matches the type of the third argument.
 */
package org.dallemex.saintyin.model.workout;

public class Skogg extends Workout {

    /**
     * This field must come before the constants, because static fields initialize top to bottom
     * and db would otherwise still be null when add is first called.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    /**
     * Flow through Test 4 pass no duration and no rest flag, so those values are left to whatever
     * Workout(name, id) sets.
     */
    public static final Skogg Flow = db.add(new Skogg( "Flow", "skogg1" ));

    public static final Skogg Flow2 = db.add(new Skogg( "Flow 2", "skogg2" ));

    public static final Skogg Flow3 = db.add(new Skogg( "Flow 3", "skogg3" ));

    public static final Skogg Flow4 = db.add(new Skogg( "Flow 4", "skogg4" ));

    public static final Skogg Interval = db.add(new Skogg( "Interval", "skogg5" ));

    public static final Skogg Interval2 = db.add(new Skogg( "Interval 2", "skogg6" ));

    public static final Skogg Interval3 = db.add(new Skogg( "Interval 3", "skogg7" ));

    public static final Skogg Interval4 = db.add(new Skogg( "Interval 4", "skogg8" ));

    public static final Skogg Ladder = db.add(new Skogg( "Ladder", "skogg9" ));

    public static final Skogg Ladders2 = db.add(new Skogg( "Ladders 2", "skogg10" ));

    public static final Skogg Ladders3 = db.add(new Skogg( "Ladders 3", "skogg11" ));

    public static final Skogg Ladders4 = db.add(new Skogg( "Ladders 4", "skogg12" ));

    public static final Skogg Roots = db.add(new Skogg( "Roots", "skogg13" ));

    public static final Skogg Roots1 = db.add(new Skogg( "Roots 1", "skogg14" ));

    public static final Skogg Roots2 = db.add(new Skogg( "Roots 2", "skogg15" ));

    public static final Skogg Roots3 = db.add(new Skogg( "Roots 3", "skogg16" ));

    public static final Skogg Roots4 = db.add(new Skogg( "Roots 4", "skogg17" ));

    public static final Skogg Stretch = db.add(new Skogg( "Stretch", "skogg18" ));

    public static final Skogg StretchOptional = db.add(new Skogg( "Stretch/Optional", "skogg19" ));

    public static final Skogg Test = db.add(new Skogg( "Test", "skogg20" ));

    public static final Skogg Test4 = db.add(new Skogg( "Test 4", "skogg21" ));

    /**
     * Overload example: true picks (String, String, boolean) here, while the 32 on the next entry
     * picks (String, String, int).
     */
    public static final Skogg Rest = db.add(new Skogg( "Rest", "skogg22", true ));

    public static final Skogg Skogg101 = db.add(new Skogg( "Skogg 101", "skogg23", 32 ));


    public Skogg()
    {
        super();
    }

    /**
     * Takes the name first and the id second; both are strings, so swapping them compiles and only
     * shows up as wrong data.
     */
    public Skogg( final String name, final String id )
    {
        super( name, id );
    }

    public Skogg( final String name, final String id, final boolean restDay )
    {
        super( name, id, restDay );
    }

    public Skogg( final String name, final String id, final int durationInMinutes )
    {
        super( name, id, durationInMinutes );
    }
}
