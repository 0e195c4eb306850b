/*
 * Registers the eight Ten Minute Trainer workouts as public constants in the shared WorkoutDb
 * during class initialisation, each with a fixed ten-minute duration passed straight to the
 * Workout constructor.
 */
package org.dallemex.saintyin.model.workout;

public class TenMinuteTrainer extends Workout {
    /**
     * Has to precede the constants, because static initialisers run in source order and db would
     * still be null at the first add.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    public static final TenMinuteTrainer Abs = db.add(new TenMinuteTrainer("Abs", "tenMin1", 10));
    public static final TenMinuteTrainer Cardio = db.add(new TenMinuteTrainer("Cardio", "tenMin2", 10));
    public static final TenMinuteTrainer CoreCardio = db.add(new TenMinuteTrainer("Core Cardio", "tenMin3", 10));
    public static final TenMinuteTrainer LowerBody = db.add(new TenMinuteTrainer("Lower Body", "tenMin4", 10));
    public static final TenMinuteTrainer TotalBody = db.add(new TenMinuteTrainer("Total Body", "tenMin5", 10));
    public static final TenMinuteTrainer TotalBody2 = db.add(new TenMinuteTrainer("Total Body 2", "tenMin6", 10));
    public static final TenMinuteTrainer UpperBody = db.add(new TenMinuteTrainer("Upper Body", "tenMin7", 10));
    /**
     * Ids run tenMin1 to tenMin8 in declaration order.
     */
    public static final TenMinuteTrainer YogaFlex = db.add(new TenMinuteTrainer("Yoga Flex", "tenMin8", 10));

    public TenMinuteTrainer() {
        super();
    }

    public TenMinuteTrainer(String name, String id) {
        super(name, id);
    }

    public TenMinuteTrainer(String name, String id, int durationInMinutes) {
        super(name, id, durationInMinutes);
    }

    public TenMinuteTrainer(String name, String id, boolean restDay) {
        super(name, id, restDay);
    }
}
