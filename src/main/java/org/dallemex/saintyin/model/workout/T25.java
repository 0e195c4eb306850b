/*
 * Declares the T25 workout catalog. Each constant is built with the five-argument constructor and
 * registered with the WorkoutDb singleton as the class initializes. Rest is the only entry with
 * the rest-day flag set and the only one with an extended description; all the others pass null.
 */
package org.dallemex.saintyin.model.workout;

public class T25 extends Workout {

    /**
     * This field must precede the constants; static fields initialize in order, so a later
     * declaration would leave db null when add first runs.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    /**
     * Passes 0 minutes and true. Stretch at the end also passes 0 but with false, so a zero
     * duration does not by itself mark a rest day.
     */
    public static final T25 Rest = db.add(new T25(0, "Record Your Stats!",
        "t251", "Rest", true ));

    /**
     * Every entry between Rest and Stretch passes 25 minutes.
     */
    public static final T25 Cardio = db.add(new T25(25, null,
        "t252", "Cardio", false ));

    public static final T25 Speed10 = db.add(new T25(25, null,
        "t253", "Speed 1.0", false ));

    public static final T25 AbIntervals = db.add(new T25(25, null,
        "t254", "Ab Intervals", false ));

    public static final T25 LowerFocus = db.add(new T25(25, null,
        "t255", "Lower Focus", false ));

    public static final T25 TotalBodyCircuit = db.add(new T25(25, null,
        "t256", "Total Body Circuit", false ));

    public static final T25 CoreCardio = db.add(new T25(25, null,
        "t257", "Core Cardio", false ));

    public static final T25 Speed20 = db.add(new T25(25, null,
        "t258", "Speed 2.0", false ));

    public static final T25 RiptCircuit = db.add(new T25(25, null,
        "t259", "Rip't Circuit", false ));

    public static final T25 DynamicCore = db.add(new T25(25, null,
        "t2510", "Dynamic Core", false ));

    public static final T25 UpperFocus = db.add(new T25(25, null,
        "t2511", "Upper Focus", false ));

    public static final T25 RiptUp = db.add(new T25(25, null,
        "t2512", "Rip't Up", false ));

    public static final T25 ExtremeCircuit = db.add(new T25(25, null,
        "t2513", "Extreme Circuit", false ));

    public static final T25 ThePyramid = db.add(new T25(25, null,
        "t2514", "The Pyramid", false ));

    public static final T25 Speed30 = db.add(new T25(25, null,
        "t2515", "Speed 3.0", false ));

    public static final T25 Stretch = db.add(new T25(0, null,
        "t2516", "Stretch", false ));


    public T25()
    {
        super();
    }

    /**
     * The argument order is duration, extended description, id, name, rest flag; id and name are
     * both strings, so swapping them compiles silently.
     */
    public T25( final int durationInMinutes, final String extendedDescription, final String id, final String name, final boolean restDay )
    {
        super( durationInMinutes, extendedDescription, id, name, restDay );
    }
}
