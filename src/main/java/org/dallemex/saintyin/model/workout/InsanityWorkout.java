/*
 * Registers fifteen workouts with the shared WorkoutDb as static constants while the class
 * initializes, keeping the value each db.add returns. The constructors that take a name and id,
 * optionally with a duration or rest flag, are protected, so only this package and subclasses can
 * build further instances that way. db is declared before the constants because static
 * initializers run in order.
 */
package org.dallemex.saintyin.model.workout;

public class InsanityWorkout extends Workout {

	private static WorkoutDb db = WorkoutDb.getInstance();

	public static final InsanityWorkout FitTest = db.add(new InsanityWorkout("Fit Test", "insanity1", 26));

	public static final InsanityWorkout MaxIntervalCircuit = db.add(new InsanityWorkout("Max Interval Circuit", "insanity2", 64));

	public static final InsanityWorkout MaxIntervalPlyo = db.add(new InsanityWorkout("Max Interval Plyo", "insanity3", 56));

	public static final InsanityWorkout MaxCardioConditioning = db.add(new InsanityWorkout("Max Cardio Conditioning", "insanity4", 58));

	public static final InsanityWorkout MaxRecovery = db.add(new InsanityWorkout("Max Recovery", "insanity5", 50));

	/**
	 * Built with the rest-day constructor, so no duration is set here, unlike every other
	 * constant.
	 */
	public static final InsanityWorkout Rest = db.add(new InsanityWorkout("Rest", "insanity6", true));

	public static final InsanityWorkout CardioAbs = db.add(new InsanityWorkout("Cardio Abs", "insanity7", 23));

	public static final InsanityWorkout CoreCardioAndBalance = db.add(new InsanityWorkout("Core Cardio and Balance", "insanity8", 43));

	public static final InsanityWorkout PlyometricCardioCircuit = db.add(new InsanityWorkout("Plyometric Cardio Circuit", "insanity9", 43));

	/**
	 * Ids continue past insanity9 with single letters A to F instead of two-digit numbers.
	 */
	public static final InsanityWorkout CardioPowerAndResistance = db.add(new InsanityWorkout("Cardio Power and Resistance", "insanityA", 40));

	public static final InsanityWorkout CardioRecovery = db.add(new InsanityWorkout("Cardio Recovery", "insanityB", 35));

	public static final InsanityWorkout PureCardio = db.add(new InsanityWorkout("Pure Cardio", "insanityC", 41));

	public static final InsanityWorkout InsaneAbs = db.add(new InsanityWorkout("Insane Abs", "insanityD", 34));

	public static final InsanityWorkout MaxIntervalSportsTraining = db.add(new InsanityWorkout("Max Interval Sports Training", "insanityE", 55));

	public static final InsanityWorkout UpperBodyWeightTraining = db.add(new InsanityWorkout("Upper Body Weight Training", "insanityF", 23));
	
	/**
	 * The only public constructor; it sets nothing itself and registers nothing.
	 */
	public InsanityWorkout() {
	}

	/**
	 * Calls super(name, id) and then the duration setter, rather than a three-argument super.
	 */
	protected InsanityWorkout(String name, String id, int duration) {
		super(name, id);
		setDurationInMinutes(duration);
	}

	protected InsanityWorkout(String name, String id) {
		super(name, id);
	}

	protected InsanityWorkout(String name, String id, boolean restDay) {
		super(name, id, restDay);
	}

	
}
