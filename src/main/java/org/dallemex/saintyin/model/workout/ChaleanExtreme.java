/*
 * Defines a fixed catalog of sixteen workouts as public constants, each built with the
 * five-argument constructor and passed to the shared WorkoutDb instance as the class is
 * initialized. Each constant holds the value returned by db.add, so registering and naming an
 * entry happen in one step. Static fields initialize in the order written, which is why db is
 * declared first, and nothing is registered until the JVM initializes this class.
 */
package org.dallemex.saintyin.model.workout;

public class ChaleanExtreme extends Workout {
	
	/**
	 * Must stay above the constants: static initializers run top to bottom, so moving it below
	 * them would leave db null when the first add runs and class initialization would fail.
	 */
	private static WorkoutDb db = WorkoutDb.getInstance();
	
	/**
	 * The only entry flagged as a rest day; it carries 0 minutes, while every other constant here
	 * passes false with a positive duration.
	 */
	public static final ChaleanExtreme Rest = db.add(new ChaleanExtreme(0, null, "chalean1", "Rest", true));
	
	public static final ChaleanExtreme BurnBasics = db.add(new ChaleanExtreme(22, null, "chalean2", "Burn Basics", false));
	
	public static final ChaleanExtreme BurnCircuit = db.add(new ChaleanExtreme(36, null, "chalean3", "Burn Circuit", false));
	
	public static final ChaleanExtreme PushCircuit = db.add(new ChaleanExtreme(35, null,"chalean4", "Push Circuit", false));
	
	public static final ChaleanExtreme LeanCircuit = db.add(new ChaleanExtreme(45, null,"chalean5", "Lean Circuit", false));
	
	public static final ChaleanExtreme BurnItOff = db.add(new ChaleanExtreme(27, null,"chalean6", "Burn It Off", false));
	
	public static final ChaleanExtreme Recharge = db.add(new ChaleanExtreme(21, null,"chalean7", "Recharge", false));
	
	public static final ChaleanExtreme BurnIntervals = db.add(new ChaleanExtreme(46, null,"chalean8", "Burn Intervals", false));
	
	public static final ChaleanExtreme AbBurner = db.add(new ChaleanExtreme(10, null,"chalean9", "Ab Burner", false));
	
	public static final ChaleanExtreme ExtremeAbs = db.add(new ChaleanExtreme(16, null,"chalean10", "Extreme Abs", false));
	
	public static final ChaleanExtreme BurnCircuit2 = db.add(new ChaleanExtreme(36, null,"chalean11", "Burn Circuit 2", false));
	
	public static final ChaleanExtreme BurnCircuit3 = db.add(new ChaleanExtreme(36, null,"chalean12", "Burn Circuit 3", false));
	
	public static final ChaleanExtreme PushCircuit2 = db.add(new ChaleanExtreme(35, null,"chalean13", "Push Circuit 2", false));
	
	public static final ChaleanExtreme PushCircuit3 = db.add(new ChaleanExtreme(35, null,"chalean14", "Push Circuit 3", false));
	
	public static final ChaleanExtreme LeanCircuit2 = db.add(new ChaleanExtreme(45, null,"chalean15", "Lean Circuit 2", false));
	
	public static final ChaleanExtreme LeanCircuit3 = db.add(new ChaleanExtreme(45, null,"chalean16", "Lean Circuit 3", false));
	
	/**
	 * Sets no fields itself; the implicit super() call leaves every value to Workout's no-argument
	 * constructor, and nothing is registered.
	 */
	public ChaleanExtreme() {
		
	}

	/**
	 * Argument order is duration, description, id, name, rest flag, so id comes before name; every
	 * constant here passes null as the description.
	 */
	public ChaleanExtreme(int durationInMinutes, String extendedDescription,
			String id, String name, boolean restDay) {
		super(durationInMinutes, extendedDescription, id, name, restDay);
	}
	
	
}
