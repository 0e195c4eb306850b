/*
 * Declares a fixed set of workouts as constants registered with the shared WorkoutDb as the class
 * initializes. The constants are built with name and id only, so none sets a duration. Rest is the
 * one entry made with the rest-day constructor.
 */
package org.dallemex.saintyin.model.workout;

public class BodyBeast extends Workout {
    /**
     * db must precede the constants. Static fields initialize in textual order, and each add call
     * reads db.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();
    /**
     * The ids are plain strings and do not follow declaration order. For example, "beast7" is
     * declared second and "beast2" fourth.
     */
    public static final BodyBeast BuildChestTris = db.add(new BodyBeast("BUILD: Chest/Tris", "beast1"));
    public static final BodyBeast TempoChestTris = db.add(new BodyBeast("TEMPO: Chest/Tris", "beast7"));
    /**
     * The combined "Build/TEMPO" entries are separate workouts with their own ids. Nothing here
     * links them to the BUILD or TEMPO entries.
     */
    public static final BodyBeast BuildOrTempoChestTris = db.add(new BodyBeast("Build/TEMPO: Chest/Tris", "beast11"));
    public static final BodyBeast BuildLegs = db.add(new BodyBeast("BUILD: Legs", "beast2"));
    public static final BodyBeast BuildBackBis = db.add(new BodyBeast("BUILD: Back/Bis", "beast3"));
    public static final BodyBeast TempoBackBis = db.add(new BodyBeast("TEMPO: Back/Bis", "beast8"));
    public static final BodyBeast BuildOrTempoBackBis = db.add(new BodyBeast("Build/TEMPO: Back/Bis", "beast12"));
    public static final BodyBeast BeastCardio = db.add(new BodyBeast("BEAST: Cardio", "beast4"));
    public static final BodyBeast BeastAbs = db.add(new BodyBeast("BEAST: Abs", "beastb"));
    public static final BodyBeast BuildShoulders = db.add(new BodyBeast("BUILD: Shoulders", "beast5"));
    /**
     * This is the only entry flagged as a rest day.
     */
    public static final BodyBeast Rest = db.add(new BodyBeast("Rest", "beast6", true));
    public static final BodyBeast BulkChest = db.add(new BodyBeast("BULK: Chest", "beast9"));
    public static final BodyBeast BulkLegs = db.add(new BodyBeast("BULK: Legs", "beasta"));
    public static final BodyBeast BulkArms = db.add(new BodyBeast("BULK: Arms", "beastc"));
    public static final BodyBeast BulkBack = db.add(new BodyBeast("BULK: Back", "beastd"));
    public static final BodyBeast BulkShoulders = db.add(new BodyBeast("BULK: Shoulders", "beaste"));
    public static final BodyBeast BeastTotalBody = db.add(new BodyBeast("BEAST: Total Body", "beastf"));
    /**
     * "Total Body or Cardio" is its own entry, separate from BeastTotalBody and BeastCardio.
     */
    public static final BodyBeast BeastTotalBodyOrCardio = db.add(new BodyBeast("BEAST: Total Body or Cardio", "beast10"));
    public static final BodyBeast Lucky7 = db.add(new BodyBeast("Lucky 7", "beast20"));

    public BodyBeast() {
    }

    public BodyBeast(String name, String id, int durationInMinutes) {
        super(name, id, durationInMinutes);
    }

    public BodyBeast(String name, String id) {
        super(name, id);
    }

    public BodyBeast(String name, String id, boolean restDay) {
        super(name, id, restDay);
    }
}
