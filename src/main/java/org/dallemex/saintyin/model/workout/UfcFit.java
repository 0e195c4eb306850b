/*
 * Registers a third catalogue of workouts in the shared WorkoutDb through static constants whose
 * ids are prefixed "ufcFit". No entry has a duration, so list rows show names only.
 */
package org.dallemex.saintyin.model.workout;

public class UfcFit extends Workout {

    /**
     * This field is initialized first so the add calls below see a non-null db.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();
    /**
     * add hands back the same object after storing it under its id, which lets registration happen
     * inside the field initializer.
     */
    public static final UfcFit PowerPunch = db.add(new UfcFit(0, null, "ufcFit1", "Power Punch", false));
    public static final UfcFit CardioCrossTrain = db.add(new UfcFit(0, null, "ufcFit2", "Cardio Cross Train", false));
    public static final UfcFit AbAssassin = db.add(new UfcFit(0, null, "ufcFit3", "Ab Assassin", false));
    public static final UfcFit PowerPull = db.add(new UfcFit(0, null, "ufcFit4", "Power Pull", false));
    public static final UfcFit FatFighter = db.add(new UfcFit(0, null, "ufcFit5", "Fat Fighter", false));
    public static final UfcFit UltimateStretchFlex = db.add(new UfcFit(0, null, "ufcFit6", "Ultimate Stretch Flex", false));
    public static final UfcFit PlyoShred = db.add(new UfcFit(0, null, "ufcFit7", "Plyo Shred", false));
    public static final UfcFit SharkAttack = db.add(new UfcFit(0, null, "ufcFit8", "Shark Attack", false));
    public static final UfcFit StrikerStrength = db.add(new UfcFit(0, null, "ufcFit9", "Striker Strength", false));
    public static final UfcFit GrappleStrength = db.add(new UfcFit(0, null, "ufcFit10", "Grapple Strength", false));
    public static final UfcFit UltimateFitChallenger = db.add(new UfcFit(0, null, "ufcFit11", "Ultimate Fit Challenger", false));
    public static final UfcFit UltimateFitChampion = db.add(new UfcFit(0, null, "ufcFit12", "Ultimate Fit Champion", false));
    public static final UfcFit Rest = db.add(new UfcFit(0, null, "ufcFit13", "Rest", true));
    /**
     * This entry is flagged as a rest day like Rest, and so is TakeMeasurements, so isRestDay is
     * true for all three of these entries.
     */
    public static final UfcFit VICTORY = db.add(new UfcFit(0, null, "ufcFit14", "VICTORY!", true));
    public static final UfcFit TakeMeasurements = db.add(new UfcFit(0, null, "ufcFit15", "Take Measurements", true));

    /**
     * Leaves every field at its default, so the id is null, the hash is 0, and the object equals
     * only other id-less UfcFit instances.
     */
    public UfcFit(){
    }
    public UfcFit(int durationInMinutes, String extendedDescription, String id, String name, boolean restDay) {
        super(durationInMinutes, extendedDescription, id, name, restDay);
    }
}
