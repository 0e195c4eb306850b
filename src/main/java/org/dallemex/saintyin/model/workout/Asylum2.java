/*
 * Declares a fixed set of workouts as static constants. Each constant holds what the shared
 * WorkoutDb returns from add for a new instance, so all of them are registered when the class
 * first initializes. Most entries carry a name, an id and a duration in minutes. Rest instead uses
 * the rest-day constructor, and Sudden Death OT has no duration.
 */
package org.dallemex.saintyin.model.workout;

public class Asylum2 extends Workout {
    /**
     * db must be declared above the constants. Static initializers run in textual order, so moving
     * it below them would leave db null when the add calls run.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();
    /**
     * The two-argument constructor passes no duration for this entry.
     */
    public static final Asylum2 SuddenDeathOT = db.add(new Asylum2("Sudden Death OT","asy21"));
    /**
     * The boolean constructor flags a rest day and gives no duration.
     */
    public static final Asylum2 Rest = db.add(new Asylum2("Rest", "asy22", true));
    public static final Asylum2 AbShredder = db.add(new Asylum2("Ab Shredder", "asy23", 20));
    public static final Asylum2 PureContact = db.add(new Asylum2("Pure Contact", "asy24", 20));
    public static final Asylum2 AgilityTutorial = db.add(new Asylum2("Agility Tutorial", "asy25", 25));
    public static final Asylum2 OffDayStretch = db.add(new Asylum2("Off-Day Stretch", "asy26", 30));
    public static final Asylum2 BackAnd6Pack = db.add(new Asylum2("Back & 6-Pack", "asy27", 40));
    public static final Asylum2 XTrainer = db.add(new Asylum2("X Trainer", "asy28", 50));
    public static final Asylum2 PowerLegs = db.add(new Asylum2("Power Legs","asy29",55));
    public static final Asylum2 Championship = db.add(new Asylum2("Championship","asy210",60));
    public static final Asylum2 UpperElite = db.add(new Asylum2("Upper Elite","asy211",60));

    /**
     * The no-arg constructor leaves every field to the Workout defaults.
     */
    public Asylum2() {
    }

    public Asylum2(String name, String id) {
        super(name, id);
    }

    public Asylum2(String name, String id, int durationInMinutes) {
        super(name, id, durationInMinutes);
    }

    public Asylum2(String name, String id, boolean restDay) {
        super(name, id, restDay);
    }
}
