/*
 * Defines twelve workouts as constants, each created with a name-first constructor and passed to
 * the shared WorkoutDb instance during class initialization; db is declared above them because
 * static fields are initialized in source order.
 */
package org.dallemex.saintyin.model.workout;

public class LesMillsCombat extends Workout {

	private static WorkoutDb db = WorkoutDb.getInstance();

	/**
	 * Built with the boolean constructor, so no duration is set here; it is the only constant
	 * flagged as a rest day.
	 */
	public static final LesMillsCombat Rest = db.add(new LesMillsCombat("Rest", "combat1", true));
	
	public static final LesMillsCombat CoreAttack = db.add(new LesMillsCombat("Core Attack", "combat2", 20));
	
	public static final LesMillsCombat InnerWarrior = db.add(new LesMillsCombat("Inner Warrior", "combat3", 20));
	
	public static final LesMillsCombat UpperBodyBlowOut = db.add(new LesMillsCombat("Upper Body Blow Out", "combat4", 20));
	
	public static final LesMillsCombat Combat30 = db.add(new LesMillsCombat("Combat 30", "combat5", 30));
	
	public static final LesMillsCombat Combat30Live = db.add(new LesMillsCombat("Combat 30 Live", "combat6", 30));  
	
	public static final LesMillsCombat HIITPower = db.add(new LesMillsCombat("HIIT: Power", "combat7", 30));
	
	public static final LesMillsCombat HIITShockPlyo = db.add(new LesMillsCombat("HIIT: Shock Plyo", "combat8", 30));
	
	public static final LesMillsCombat LowerBodyLeanOut = db.add(new LesMillsCombat("Lower Body Lean Out", "combat9", 30));
	
	public static final LesMillsCombat Combat45 = db.add(new LesMillsCombat("Combat 45", "combat10", 45));
	
	public static final LesMillsCombat Combat60 = db.add(new LesMillsCombat("Combat 60", "combat11", 60));
	
	public static final LesMillsCombat Combat60Live = db.add(new LesMillsCombat("Combat 60 Live", "combat12", 60));
	
	public LesMillsCombat() {
		super();
	}

	/**
	 * Leaves both duration and rest flag to Workout; no constant here uses this form.
	 */
	public LesMillsCombat(String name, String id) {
		super(name, id);
	}

	/**
	 * Hands the duration straight to a three-argument Workout constructor, unlike HipHopAbsWorkout
	 * and InsanityWorkout, which call the setter after super(name, id).
	 */
	public LesMillsCombat(String name, String id, int durationInMinutes) {
		super(name, id, durationInMinutes);
	}

	public LesMillsCombat(String name, String id, boolean restDay) {
		super(name, id, restDay);
	}
	
	
	
}
