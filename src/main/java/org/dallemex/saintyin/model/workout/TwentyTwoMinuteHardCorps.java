/*
 * Registers another program's workouts in the shared WorkoutDb through static constants whose ids
 * are prefixed "twentytwo". Each session lasts 22 minutes, while the fit test and the rest day
 * carry 0, which WorkoutAdapter treats as no duration to show.
 */
package org.dallemex.saintyin.model.workout;

public class TwentyTwoMinuteHardCorps extends Workout {

    /**
     * This field must stay above the constants, because static fields initialize from top to
     * bottom.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();
    public static final TwentyTwoMinuteHardCorps Cardio1 = db.add(new TwentyTwoMinuteHardCorps(22, null, "twentytwo1", "Cardio 1", false));
    public static final TwentyTwoMinuteHardCorps Cardio2 = db.add(new TwentyTwoMinuteHardCorps(22, null, "twentytwo2", "Cardio 2", false));
    public static final TwentyTwoMinuteHardCorps Cardio3 = db.add(new TwentyTwoMinuteHardCorps(22, null, "twentytwo3", "Cardio 3", false));
    public static final TwentyTwoMinuteHardCorps Core1 = db.add(new TwentyTwoMinuteHardCorps(22, null, "twentytwo4", "Core 1", false));
    public static final TwentyTwoMinuteHardCorps Core2 = db.add(new TwentyTwoMinuteHardCorps(22, null, "twentytwo5", "Core 2", false));
    public static final TwentyTwoMinuteHardCorps Resistance1 = db.add(new TwentyTwoMinuteHardCorps(22, null, "twentytwo6", "Resistance 1", false));
    public static final TwentyTwoMinuteHardCorps Resistance2 = db.add(new TwentyTwoMinuteHardCorps(22, null, "twentytwo7", "Resistance 2", false));
    public static final TwentyTwoMinuteHardCorps Resistance3 = db.add(new TwentyTwoMinuteHardCorps(22, null, "twentytwo8", "Resistance 3", false));
    /**
     * A duration of 0 with the rest flag false makes this a training day, yet WorkoutAdapter lists
     * it as the bare name with no minute count.
     */
    public static final TwentyTwoMinuteHardCorps FitTest = db.add(new TwentyTwoMinuteHardCorps(0, null, "twentytwo9", "Fit Test", false));
    /**
     * Ids must differ from those of every other workout class too, since WorkoutDb keeps one
     * static map for all of them.
     */
    public static final TwentyTwoMinuteHardCorps Rest = db.add(new TwentyTwoMinuteHardCorps(0, null, "twentytwo10", "Rest", true));

    public TwentyTwoMinuteHardCorps(){ }
    public TwentyTwoMinuteHardCorps(int durationInMinutes, String extendedDescription, String id, String name, boolean restDay) {
        super(durationInMinutes, extendedDescription, id, name, restDay);
    }
}
