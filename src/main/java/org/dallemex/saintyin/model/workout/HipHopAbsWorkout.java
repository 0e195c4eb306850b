/*
 * Registers five workouts with the shared WorkoutDb as static constants during class
 * initialization, using name-first constructors; db is declared first so it exists when the
 * constants are built.
 */
package org.dallemex.saintyin.model.workout;

public class HipHopAbsWorkout extends Workout {

	private static WorkoutDb db = WorkoutDb.getInstance();

	public static final HipHopAbsWorkout FAT_BURNING_CARDIO = db.add(new HipHopAbsWorkout("Fat Burning Cardio", "hipHop1", 30));
	
	public static final HipHopAbsWorkout AB_SCULPT = db.add(new HipHopAbsWorkout("Ab Sculpt", "hipHop2", 25));
	
	/**
	 * The rest-day constructor sets no duration here, so REST keeps whatever Workout assigns.
	 */
	public static final HipHopAbsWorkout REST = db.add(new HipHopAbsWorkout("Rest", "hipHop3", true));
	
	public static final HipHopAbsWorkout TOTAL_BODY_BURN = db.add(new HipHopAbsWorkout("Total Body Burn", "hipHop4", 45));
	
	public static final HipHopAbsWorkout HIPS_BUNS_AND_THIGHS = db.add(new HipHopAbsWorkout("Hips, Buns, & Thighs", "hipHop5", 25));
	
	public HipHopAbsWorkout() {
		super();
	}

	/**
	 * Sets the duration through the setter after super(name, id) rather than through a
	 * three-argument super call.
	 */
	public HipHopAbsWorkout(String name, String id, int duration) {
		super(name, id);
		setDurationInMinutes(duration);
	}

	public HipHopAbsWorkout(String name, String id) {
		super(name, id);
	}

	public HipHopAbsWorkout(String name, String id, boolean restDay) {
		super(name, id, restDay);
	}
	
	
}
