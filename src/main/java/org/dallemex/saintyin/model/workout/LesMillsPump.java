/*
 * Holds eleven workouts as constants built with the five-argument constructor and added to the
 * shared WorkoutDb while the class initializes, each field keeping what db.add returns; db is
 * declared first since static initializers run in order.
 */
package org.dallemex.saintyin.model.workout;

public class LesMillsPump extends Workout {
	
	private static WorkoutDb db = WorkoutDb.getInstance();
	
	/**
	 * The only entry with restDay true, and it has 0 minutes.
	 */
	public static final LesMillsPump Rest = db.add(new LesMillsPump(0, null, "lmPump1", "Rest", true));
	
	public static final LesMillsPump PumpChallenge = db.add(new LesMillsPump(20, null, "lmPump2", "Pump Challenge", false));
	
	public static final LesMillsPump PumpAndBurn = db.add(new LesMillsPump(30, null, "lmPump3", "Pump & Burn", false));
	
	public static final LesMillsPump PumpAndShred = db.add(new LesMillsPump(45, null, "lmPump4", "Pump & Shred", false));
	
	public static final LesMillsPump PumpRevolution = db.add(new LesMillsPump(55, null, "lmPump5", "Pump Revolution", false));
	
	public static final LesMillsPump PumpExtreme = db.add(new LesMillsPump(55, null, "lmPump6", "Pump Extreme", false));
	
	public static final LesMillsPump Flow = db.add(new LesMillsPump(20, null, "lmPump7", "Flow", false));
	
	/**
	 * Walk30, Walk45 and Walk60 differ only in duration, id and name.
	 */
	public static final LesMillsPump Walk30 = db.add(new LesMillsPump(30, null, "lmPump8", "Walk 30", false));
	
	public static final LesMillsPump Walk45 = db.add(new LesMillsPump(45, null, "lmPump9", "Walk 45", false));
	
	public static final LesMillsPump Walk60 = db.add(new LesMillsPump(60, null, "lmPump10", "Walk 60", false));
	
	public static final LesMillsPump HardCoreAbs = db.add(new LesMillsPump(20, null, "lmPump11", "Hard Core Abs", false));
	
	public LesMillsPump() {
	}

	/**
	 * Id comes before name here, the reverse of the name-first constructors in the other workout
	 * classes.
	 */
	public LesMillsPump(int durationInMinutes, String extendedDescription,
			String id, String name, boolean restDay) {
		super(durationInMinutes, extendedDescription, id, name, restDay);
	}
	
	
	
}
