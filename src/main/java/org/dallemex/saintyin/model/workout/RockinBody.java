/*
 * Declares the Rockin' Body workout catalog. Each constant is created through a constructor that
 * forwards to the matching Workout overload and is registered with the WorkoutDb singleton as the
 * class initializes. Rest is the only entry built with the boolean rest-day overload; all the
 * others pass minutes.
 */
package org.dallemex.saintyin.model.workout;

public class RockinBody extends Workout {

    /**
     * This field must be declared before the constants, because static fields initialize in order
     * and db would otherwise be null at the first add.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    public static final RockinBody Rest = db.add(new RockinBody( "Rest", "rockin1", true ));

    public static final RockinBody HardCoreAbs = db.add(new RockinBody( "Hard-Core Abs", "rockin2", 10 ));

    public static final RockinBody MarkMoveAndGroove = db.add(new RockinBody( "Mark, Move & Groove", "rockin3", 15 ));

    public static final RockinBody PartyExpress = db.add(new RockinBody( "Party Express", "rockin4", 25 ));

    public static final RockinBody BootyTime = db.add(new RockinBody( "Booty Time", "rockin5", 30 ));

    public static final RockinBody DiscoGroove = db.add(new RockinBody( "Disco Groove", "rockin6", 35 ));

    public static final RockinBody RockItOut = db.add(new RockinBody( "Rock It Out", "rockin7", 45 ));

    public static final RockinBody ShaunTsDanceParty = db.add(new RockinBody( "Shaun T's Dance Party", "rockin8", 45 ));


    public RockinBody()
    {
        super();
    }

    public RockinBody( final String name, final String id )
    {
        super( name, id );
    }

    /**
     * Chosen when the third argument is a boolean, as for Rest; an int literal such as 10 resolves
     * to the duration overload instead.
     */
    public RockinBody( final String name, final String id, final boolean restDay )
    {
        super( name, id, restDay );
    }

    public RockinBody( final String name, final String id, final int durationInMinutes )
    {
        super( name, id, durationInMinutes );
    }
}
