/*
 * Declares a workout catalog whose entries are each built with the five-argument constructor and
 * registered with the WorkoutDb singleton when the class initializes. Every entry passes 0 minutes
 * and a null extended description, and only Rest sets the rest-day flag.
 */
package org.dallemex.saintyin.model.workout;

public class SexSpartanFitness extends Workout {

    /**
     * This field must stay above the constants; with static initialization in textual order, a
     * later declaration would leave db null at the first add.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    public static final SexSpartanFitness Rest = db.add(new SexSpartanFitness(0, null,
        "spartan1", "Rest", true ));

    /**
     * A, B and C are ordinary entries whose display names are those letters; their ids continue
     * the spartan sequence from 2.
     */
    public static final SexSpartanFitness A = db.add(new SexSpartanFitness(0, null,
        "spartan2", "A", false ));

    public static final SexSpartanFitness B = db.add(new SexSpartanFitness(0, null,
        "spartan3", "B", false ));

    public static final SexSpartanFitness C = db.add(new SexSpartanFitness(0, null,
        "spartan4", "C", false ));

    public static final SexSpartanFitness Neck = db.add(new SexSpartanFitness(0, null,
        "spartan5", "Neck", false ));

    public static final SexSpartanFitness Fingers = db.add(new SexSpartanFitness(0, null,
        "spartan6", "Fingers", false ));

    public static final SexSpartanFitness Penile = db.add(new SexSpartanFitness(0, null,
        "spartan7", "Penile", false ));

    public static final SexSpartanFitness Tongue = db.add(new SexSpartanFitness(0, null,
        "spartan8", "Tongue", false ));


    public SexSpartanFitness()
    {
        super();
    }

    /**
     * The argument order is duration, extended description, id, name, rest flag; id and name are
     * both strings, so a swap compiles silently.
     */
    public SexSpartanFitness( final int durationInMinutes, final String extendedDescription, final String id, final String name, final boolean restDay )
    {
        super( durationInMinutes, extendedDescription, id, name, restDay );
    }
}
