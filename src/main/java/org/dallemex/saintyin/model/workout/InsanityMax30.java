/*
 * Holds thirteen workouts as constants built with the five-argument constructor and added to the
 * shared WorkoutDb while the class initializes; each field keeps the value db.add returns. Static
 * fields initialize in the order written, so db comes first. Ids run from im301 to im3013.
 */
package org.dallemex.saintyin.model.workout;

public class InsanityMax30 extends Workout {
	
	private static WorkoutDb db = WorkoutDb.getInstance();
	
	/**
	 * This and the next nine constants share a 30-minute duration; only Pulse, AbAttack and Rest
	 * differ.
	 */
	public static final InsanityMax30 CardioChallenge = db.add(new InsanityMax30(30, null, "im301", "Cardio Challenge", false));
	
	public static final InsanityMax30 SweatIntervals = db.add(new InsanityMax30(30, null, "im302", "Sweat Intervals", false));
	
	public static final InsanityMax30 TabataPower = db.add(new InsanityMax30(30, null, "im303", "Tabata Power", false));
	
	public static final InsanityMax30 TabataStrength = db.add(new InsanityMax30(30, null, "im304", "Tabata Strength", false));
	
	public static final InsanityMax30 FridayFightRound1 = db.add(new InsanityMax30(30, null, "im305", "Friday Fight: Round 1", false));
	
	public static final InsanityMax30 MaxOutCardio = db.add(new InsanityMax30(30, null, "im306", "Max Out Cardio", false));
	
	public static final InsanityMax30 MaxOutSweat = db.add(new InsanityMax30(30, null, "im307", "Max Out Sweat", false));
	
	public static final InsanityMax30 MaxOutPower = db.add(new InsanityMax30(30, null, "im308", "Max Out Power", false));
	
	public static final InsanityMax30 MaxOutStrength = db.add(new InsanityMax30(30, null, "im309", "Max Out Strength", false));
	
	public static final InsanityMax30 FridayFightRound2 = db.add(new InsanityMax30(30, null, "im3010", "Friday Fight: Round 2", false));
	
	/**
	 * Passes 0 minutes yet restDay false, so the rest flag, not the duration, is what separates it
	 * from Rest.
	 */
	public static final InsanityMax30 Pulse = db.add(new InsanityMax30(0, null, "im3011", "Pulse", false));
	
	public static final InsanityMax30 AbAttack = db.add(new InsanityMax30(10, null, "im3012", "Ab Attack", false));
	
	/**
	 * The only constant with restDay true.
	 */
	public static final InsanityMax30 Rest = db.add(new InsanityMax30(0, null, "im3013", "Rest", true));
	
	public InsanityMax30() {
	}

	/**
	 * Argument order is duration, description, id, name, rest flag.
	 */
	public InsanityMax30(int durationInMinutes, String extendedDescription,
			String id, String name, boolean restDay) {
		super(durationInMinutes, extendedDescription, id, name, restDay);
	}



}
