/*
 * Registers eleven workouts with the shared WorkoutDb while the class initializes, keeping the
 * value each db.add returns as a public constant; db is declared before them because static fields
 * initialize in source order.
 */
package org.dallemex.saintyin.model.workout;

public class Cize extends Workout {
	
	private static WorkoutDb db = WorkoutDb.getInstance();
	
	public static final Cize Crazy8s = db.add(new Cize(30, null, "cize1", "Crazy 8s", false));
	
	public static final Cize YougGotThis = db.add(new Cize(43, null, "cize2", "YougGot This", false));

	public static final Cize FullOut = db.add(new Cize(43, null, "cize3", "Full Out", false));
	
	public static final Cize InThePocket = db.add(new Cize(37, null, "cize4", "In The Pocket", false));
	
	public static final Cize GoForIt = db.add(new Cize(40, null, "cize5", "Go For It", false));
	
	public static final Cize LivinInThe8s = db.add(new Cize(51, null, "cize6", "Livin in the 8s", false));
	
	public static final Cize A8CountAbs = db.add(new Cize(8, null, "cize7", "8 Count Abs", false));
	
	public static final Cize HoldYourOwn = db.add(new Cize(16, null, "cize8", "Hold Your Own", false));
	
	public static final Cize GETINTOIT = db.add(new Cize(38, null, "cize9", "GET INTO IT", false));
	
	public static final Cize TURNITON = db.add(new Cize(35, null, "cize10", "TURN IT ON", false));
	
	/**
	 * Rest day with 0 minutes, added last after cize10, and the only constant here with restDay
	 * true.
	 */
	public static final Cize Rest = db.add(new Cize(0, null, "cize11", "Rest", true));
	
	public Cize() {
	}

	/**
	 * Id precedes name in this signature, matching the order passed on to Workout's five-argument
	 * constructor.
	 */
	public Cize(int durationInMinutes, String extendedDescription, String id,
			String name, boolean restDay) {
		super(durationInMinutes, extendedDescription, id, name, restDay);
	}

	
}
