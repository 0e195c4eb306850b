/*
 * Builds a catalog of twenty-one workouts as static constants, handing each to the shared
 * WorkoutDb instance through db.add during class initialization and keeping what add returns. All
 * constants use the five-argument constructor with a null extended description and ids hammer1
 * through hammer21. Because static initializers run in declaration order, db must be assigned
 * before the first constant, and the catalog only reaches WorkoutDb once something first uses this
 * class.
 */
package org.dallemex.saintyin.model.workout;

public class HammerAndChisel extends Workout {

	/**
	 * Shared by every constant below; declared first so it is non-null when their initializers
	 * call add.
	 */
	private static WorkoutDb db = WorkoutDb.getInstance();

	/**
	 * Sole rest entry: restDay true and 0 minutes, where each other constant passes false.
	 */
	public static final HammerAndChisel DayOff = db.add(new HammerAndChisel(0, null,"hammer1", "Day Off", true));

	public static final HammerAndChisel ChiselBalance = db.add(new HammerAndChisel(41, null,"hammer2", "Chisel Balance", false));

	/**
	 * Shortest non-rest entry at 3 minutes; it is still flagged restDay false.
	 */
	public static final HammerAndChisel SafetyVideo = db.add(new HammerAndChisel(3, null,"hammer3", "Safety Video", false));

	public static final HammerAndChisel IsoStrengthChisel = db.add(new HammerAndChisel(37, null,"hammer4", "Iso Strength Chisel", false));

	public static final HammerAndChisel ChiselEndurance = db.add(new HammerAndChisel(37, null,"hammer5", "Chisel Endurance", false));

	public static final HammerAndChisel ChiselCardio = db.add(new HammerAndChisel(39, null,"hammer6", "Chisel Cardio", false));

	public static final HammerAndChisel ChiselAgility = db.add(new HammerAndChisel(39, null,"hammer7", "Chisel Agility", false));

	public static final HammerAndChisel TotalBodyChisel = db.add(new HammerAndChisel(36, null,"hammer8", "Total Body Chisel", false));

	public static final HammerAndChisel HammerPlyometrics = db.add(new HammerAndChisel(27, null,"hammer9", "Hammer Plyometrics", false));

	public static final HammerAndChisel IsoSpeedHammer = db.add(new HammerAndChisel(24, null,"hammer10", "Iso Speed Hammer", false));

	public static final HammerAndChisel TotalBodyHammer = db.add(new HammerAndChisel(44, null,"hammer11", "Total Body Hammer", false));

	public static final HammerAndChisel MaxHammerStrength = db.add(new HammerAndChisel(37, null,"hammer12", "Max Hammer Strength", false));

	public static final HammerAndChisel HammerPower = db.add(new HammerAndChisel(39, null,"hammer13", "Hammer Power", false));

	public static final HammerAndChisel HammerConditioning = db.add(new HammerAndChisel(31, null,"hammer14", "Hammer Conditioning", false));

	/**
	 * Field names that would start with a digit gain a leading A, since Java identifiers cannot
	 * begin with a digit; the display name keeps the digits.
	 */
	public static final HammerAndChisel A10MinuteAbChisel = db.add(new HammerAndChisel(11, null,"hammer15", "10 Minute Ab Chisel", false));

	public static final HammerAndChisel A10MinuteAbHammer = db.add(new HammerAndChisel(13, null,"hammer16", "10 Minute Ab Hammer", false));

	public static final HammerAndChisel TheMastersCardio = db.add(new HammerAndChisel(18, null,"hammer17", "The Master's Cardio", false));

	public static final HammerAndChisel HammerBuildUp = db.add(new HammerAndChisel(33, null,"hammer18", "Hammer Build Up", false));

	public static final HammerAndChisel PowerChisel = db.add(new HammerAndChisel(30, null,"hammer19", "Power Chisel", false));

	public static final HammerAndChisel A15MinLegHammer = db.add(new HammerAndChisel(19, null,"hammer20", "15 Min Leg Hammer", false));

	public static final HammerAndChisel A15MinGluteChisel = db.add(new HammerAndChisel(18, null,"hammer21", "15 Min Glute Chisel", false));
	
	public HammerAndChisel() {
		
	}

	/**
	 * Parameters run duration, description, id, name, rest flag, so swapping the two strings would
	 * compile and silently store the name as the id.
	 */
	public HammerAndChisel(int durationInMinutes, String extendedDescription,
			String id, String name, boolean restDay) {
		super(durationInMinutes, extendedDescription, id, name, restDay);
	}
	
	
}
