/*
 * Registers fifteen workouts with the shared WorkoutDb as static constants during class
 * initialization, keeping each value db.add returns. Every constant uses a name-first constructor:
 * Rest uses the rest-flag form, and the others pass a duration in minutes. db is declared first
 * since static fields initialize in source order.
 */
package org.dallemex.saintyin.model.workout;

public class P90X2 extends Workout {

	private static WorkoutDb db = WorkoutDb.getInstance();

	/**
	 * Sets no duration here; the only constant flagged as a rest day.
	 */
	public static final P90X2 Rest = db.add(new P90X2("Rest", "p90x21", true));
	
	public static final P90X2 X2Core = db.add(new P90X2("X2 Core", "p90x22", 57));

	public static final P90X2 Plyocide = db.add(new P90X2("Plyocide", "p90x23", 57));
	
	public static final P90X2 X2RecoveryMobility = db.add(new P90X2("X2 Recovery + Mobility", "p90x24", 58));
	
	public static final P90X2 X2TotalBody = db.add(new P90X2("X2 Total Body", "p90x25", 64));
	
	public static final P90X2 X2Yoga = db.add(new P90X2("X2 Yoga", "p90x26", 68));
	
	public static final P90X2 X2BalancePower = db.add(new P90X2("X2 Balance + Power", "p90x27", 63));
	
	public static final P90X2 ChestAndBackBalance = db.add(new P90X2("Chest & Back + Balance", "p90x28", 60));
	
	public static final P90X2 X2ShouldersArms = db.add(new P90X2("X2 Shoulders + Arms", "p90x29", 53));
	
	public static final P90X2 BaseAndBack = db.add(new P90X2("Base & Back", "p90x210", 56));
	
	public static final P90X2 PAPLower = db.add(new P90X2("P.A.P. Lower", "p90x211", 63));
	
	public static final P90X2 PAPUpper = db.add(new P90X2("P.A.P. Upper", "p90x212", 53));
	
	public static final P90X2 X2AbRipper = db.add(new P90X2("X2 Ab Ripper", "p90x213", 17));
	
	public static final P90X2 VSculpt = db.add(new P90X2("V Sculpt", "p90x214", 54));
	
	public static final P90X2 X2ChestShouldersTris = db.add(new P90X2("X2 Chest + Shoulders + Tris", "p90x215", 49));
	
	public P90X2() {
	}

	/**
	 * No constant uses this form; duration and rest flag are left to Workout.
	 */
	public P90X2(String name, String id) {
		super(name, id);
	}

	/**
	 * Passes the duration directly to Workout's three-argument constructor.
	 */
	public P90X2(String name, String id, int durationInMinutes) {
		super(name, id, durationInMinutes);
	}

	public P90X2(String name, String id, boolean restDay) {
		super(name, id, restDay);
	}
	
	
}
