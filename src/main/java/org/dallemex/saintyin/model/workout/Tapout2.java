/*
 * Defines a fixed catalogue of Tapout2 workouts as public constants, each built with the
 * duration-first constructor and registered in the shared WorkoutDb singleton during class
 * initialisation, keeping whatever db.add returns.
 */
package org.dallemex.saintyin.model.workout;

public class Tapout2 extends Workout {
    /**
     * Declared before the constants so it is set first; static fields initialise in textual order,
     * so moving it below them would leave db null at the first db.add and make class
     * initialisation throw.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    public static final Tapout2 RecoveryAndMobility = db.add(new Tapout2(52, null, "tapout21", "Recovery & Mobility", false));
    public static final Tapout2 Rest = db.add(new Tapout2(0, null, "tapout22", "Rest", true));
    public static final Tapout2 CrossCoreCombat2 = db.add(new Tapout2(66, null, "tapout23", "Cross Core Combat 2", false));
    public static final Tapout2 DrenchXT = db.add(new Tapout2(62, null, "tapout24", "Drench XT", false));
    /**
     * Three non-rest entries pass 0 minutes with false, so only the final argument marks a rest
     * day, as Rest does with true.
     */
    public static final Tapout2 FightNightXT = db.add(new Tapout2(0, null, "tapout25", "Fight Night XT", false));
    public static final Tapout2 A8PackAbs = db.add(new Tapout2(0, null, "tapout26", "8 Pack Abs", false));
    public static final Tapout2 TotalBodyXT = db.add(new Tapout2(0, null, "tapout27", "Total Body XT", false));
    public static final Tapout2 HurlXT = db.add(new Tapout2(58, null, "tapout28", "Hurl XT", false));
    public static final Tapout2 LegXtreme = db.add(new Tapout2(57, null, "tapout29", "Leg Xtreme", false));
    public static final Tapout2 BunsAndGuns2 = db.add(new Tapout2(65, null, "tapout210", "Buns & Guns 2", false));
    public static final Tapout2 SprawlAndBrawl2 = db.add(new Tapout2(60, null, "tapout211", "Sprawl & Brawl 2", false));

    public Tapout2() {
        super();
    }

    public Tapout2(int durationInMinutes, String extendedDescription, String id, String name, boolean restDay) {
        super(durationInMinutes, extendedDescription, id, name, restDay);
    }
}
