/*
 * Registers six bonus ten-minute workouts in the shared WorkoutDb as public constants when the
 * class initialises; every entry lasts ten minutes and uses the tenMinBonus id prefix, which keeps
 * them apart from the plain tenMin ids.
 */
package org.dallemex.saintyin.model.workout;

public class TenMinuteTrainerBonus extends Workout {
    /**
     * Kept above the constants so it is assigned before any db.add runs, since static fields
     * initialise in the order written.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    public static final TenMinuteTrainerBonus OneOnOneLowerBody = db.add(new TenMinuteTrainerBonus("One on One Lower Body", "tenMinBonus1", 10));
    public static final TenMinuteTrainerBonus OneOnOneUpperBody = db.add(new TenMinuteTrainerBonus("One on One Upper Body", "tenMinBonus2", 10));
    public static final TenMinuteTrainerBonus CardioIntervals = db.add(new TenMinuteTrainerBonus("Cardio Intervals", "tenMinBonus3", 10));
    public static final TenMinuteTrainerBonus FridayNightArms = db.add(new TenMinuteTrainerBonus("Friday Night Arms", "tenMinBonus4", 10));
    public static final TenMinuteTrainerBonus ChestAndBack = db.add(new TenMinuteTrainerBonus("Chest & Back", "tenMinBonus5", 10));
    public static final TenMinuteTrainerBonus PlyoIntervals = db.add(new TenMinuteTrainerBonus("Plyo Intervals", "tenMinBonus6", 10));

    public TenMinuteTrainerBonus() {
        super();
    }

    public TenMinuteTrainerBonus(String name, String id) {
        super(name, id);
    }

    public TenMinuteTrainerBonus(String name, String id, int durationInMinutes) {
        super(name, id, durationInMinutes);
    }

    public TenMinuteTrainerBonus(String name, String id, boolean restDay) {
        super(name, id, restDay);
    }
}
