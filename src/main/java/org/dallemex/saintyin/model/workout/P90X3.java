/*
 * Declares the P90X3 workout catalog. Each public constant is built with the five-argument
 * constructor and passed to the shared WorkoutDb singleton through add, and the field keeps the
 * value add returns. The constants initialize in textual order when P90X3 is first loaded, so the
 * add calls run in the order written. Ids run from p90x31 to p90x322, and only Rest passes true
 * for the rest-day flag.
 */
package org.dallemex.saintyin.model.workout;

public class P90X3 extends Workout {

    /**
     * This field must stay above the constants. Static fields initialize top to bottom, so if it
     * were declared below them, db would still be null when the first add runs and class loading
     * would fail.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    public static final P90X3 Rest = db.add(new P90X3(0, null,
        "p90x31", "Rest", true ));

    /**
     * Non-rest entries pass 30 minutes, except Fit Test (0), Cold Start (12) and X3 Ab Ripper
     * (15).
     */
    public static final P90X3 TotalSynergistics = db.add(new P90X3(30, null,
        "p90x32", "Total Synergistics", false ));

    public static final P90X3 Incinerator = db.add(new P90X3(30, null,
        "p90x33", "Incinerator", false ));

    public static final P90X3 TheChallenge = db.add(new P90X3(30, null,
        "p90x34", "The Challenge", false ));

    public static final P90X3 AgilityX = db.add(new P90X3(30, null,
        "p90x35", "Agility X", false ));

    public static final P90X3 Triometrics = db.add(new P90X3(30, null,
        "p90x36", "Triometrics", false ));

    public static final P90X3 Decelerator = db.add(new P90X3(30, null,
        "p90x37", "Decelerator", false ));

    public static final P90X3 CVX = db.add(new P90X3(30, null,
        "p90x38", "CVX", false ));

    public static final P90X3 MMX = db.add(new P90X3(30, null,
        "p90x39", "MMX", false ));

    public static final P90X3 Accelerator = db.add(new P90X3(30, null,
        "p90x310", "Accelerator", false ));

    public static final P90X3 X3Yoga = db.add(new P90X3(30, null,
        "p90x311", "X3 Yoga", false ));

    public static final P90X3 PilatesX = db.add(new P90X3(30, null,
        "p90x312", "Pilates X", false ));

    public static final P90X3 Isometrix = db.add(new P90X3(30, null,
        "p90x313", "Isometrix", false ));

    public static final P90X3 TheWarrior = db.add(new P90X3(30, null,
        "p90x314", "The Warrior", false ));

    public static final P90X3 EccentricUpper = db.add(new P90X3(30, null,
        "p90x315", "Eccentric Upper", false ));

    public static final P90X3 EccentricLower = db.add(new P90X3(30, null,
        "p90x316", "Eccentric Lower", false ));

    public static final P90X3 Dynamix = db.add(new P90X3(30, null,
        "p90x317", "Dynamix", false ));

    public static final P90X3 ComplexUpper = db.add(new P90X3(30, null,
        "p90x318", "Complex Upper", false ));

    public static final P90X3 ComplexLower = db.add(new P90X3(30, null,
        "p90x319", "Complex Lower", false ));

    /**
     * Fit Test passes 0 minutes like Rest, but false for restDay, so a zero duration alone does
     * not make an entry a rest day.
     */
    public static final P90X3 FitTest = db.add(new P90X3(0, null,
        "p90x320", "Fit Test", false ));

    public static final P90X3 ColdStart = db.add(new P90X3(12, null,
        "p90x321", "Cold Start", false ));

    public static final P90X3 X3AbRipper = db.add(new P90X3(15, null,
        "p90x322", "X3 Ab Ripper", false ));


    /**
     * Calls Workout's no-argument constructor and sets nothing itself; none of the catalog
     * constants are built through it.
     */
    public P90X3()
    {
        super();
    }

    /**
     * The argument order is duration, extended description, id, name, rest flag. Id and name are
     * both strings, so swapping them still compiles and only shows up as wrong data.
     */
    public P90X3( final int durationInMinutes, final String extendedDescription, final String id, final String name, final boolean restDay )
    {
        super( durationInMinutes, extendedDescription, id, name, restDay );
    }
}
