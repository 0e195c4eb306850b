/*
 * Declares the PiYo workout catalog. Each constant is built with the five-argument constructor and
 * registered with the WorkoutDb singleton while the class initializes, in the order written. Rest
 * is the only entry that passes true for the rest-day flag.
 */
package org.dallemex.saintyin.model.workout;

public class Piyo extends Workout {

    /**
     * This field must precede the constants, since static fields initialize top to bottom and a
     * later declaration would leave db null at the first add.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    public static final Piyo AlignTheFundamentals = db.add(new Piyo(40, null,
        "piyo1", "Align: The Fundamentals", false ));

    public static final Piyo DefineLowerBody = db.add(new Piyo(25, null,
        "piyo2", "Define Lower Body", false ));

    public static final Piyo DefineUpperBody = db.add(new Piyo(20, null,
        "piyo3", "Define: Upper Body", false ));

    public static final Piyo Sweat = db.add(new Piyo(35, null,
        "piyo4", "Sweat", false ));

    public static final Piyo Core = db.add(new Piyo(30, null,
        "piyo5", "Core", false ));

    public static final Piyo StrengthIntervals = db.add(new Piyo(25, null,
        "piyo6", "Strength Intervals", false ));

    public static final Piyo Drench = db.add(new Piyo(45, null,
        "piyo7", "Drench", false ));

    public static final Piyo Sculpt = db.add(new Piyo(30, null,
        "piyo8", "Sculpt", false ));

    public static final Piyo Buns = db.add(new Piyo(25, null,
        "piyo9", "Buns", false ));

    /**
     * Hardcore on the Floor, Full Body Blast and Strong Legs pass 0 minutes but false for restDay,
     * so a zero duration here does not mark a rest day.
     */
    public static final Piyo HardcoreOnTheFloor = db.add(new Piyo(0, null,
        "piyo10", "Hardcore on the Floor", false ));

    public static final Piyo Rest = db.add(new Piyo(0, null,
        "piyo11", "Rest", true ));

    public static final Piyo FullBodyBlast = db.add(new Piyo(0, null,
        "piyo12", "Full Body Blast", false ));

    public static final Piyo StrongLegs = db.add(new Piyo(0, null,
        "piyo13", "Strong Legs", false ));


    public Piyo()
    {
        super();
    }

    /**
     * The argument order is duration, extended description, id, name, rest flag; id and name are
     * both strings, so a swap compiles silently.
     */
    public Piyo( final int durationInMinutes, final String extendedDescription, final String id, final String name, final boolean restDay )
    {
        super( durationInMinutes, extendedDescription, id, name, restDay );
    }
}
