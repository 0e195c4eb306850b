/*
 * Declares a fixed set of workouts as constants, each registered with the shared WorkoutDb when
 * the class initializes. Every entry except Rest has a duration, ranging from 10 to 50 minutes.
 * Rest uses the rest-day constructor instead.
 */
package org.dallemex.saintyin.model.workout;

public class BrazilButtLift extends Workout {
    /**
     * db must come before the constants, since static fields are set in textual order and each add
     * call reads it.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();
    public static final BrazilButtLift BootyBasics = db.add(new BrazilButtLift("Booty Basics", "bbl1", 20));
    public static final BrazilButtLift BumBum = db.add(new BrazilButtLift("Bum Bum", "bbl2", 35));
    /**
     * At 10 minutes, this is the shortest entry in the set.
     */
    public static final BrazilButtLift BumBumRapido = db.add(new BrazilButtLift("Bum Bum Rapido", "bbl3", 10));
    public static final BrazilButtLift HighAndTight = db.add(new BrazilButtLift("High & Tight", "bbl4", 35));
    public static final BrazilButtLift Sculpt = db.add(new BrazilButtLift("Sculpt", "bbl5", 50));
    public static final BrazilButtLift CardioAxe = db.add(new BrazilButtLift("Cardio Axe", "bbl6", 30));
    public static final BrazilButtLift TummyTuck = db.add(new BrazilButtLift("Tummy Tuck", "bbl7", 20));
    /**
     * The boolean constructor marks this entry as a rest day and sets no duration.
     */
    public static final BrazilButtLift Rest = db.add(new BrazilButtLift("Rest", "bbl8", true));

    public BrazilButtLift() {
    }

    public BrazilButtLift(String name, String id, int durationInMinutes) {
        super(name, id, durationInMinutes);
    }

    public BrazilButtLift(String name, String id) {
        super(name, id);
    }

    public BrazilButtLift(String name, String id, boolean restDay) {
        super(name, id, restDay);
    }
}
