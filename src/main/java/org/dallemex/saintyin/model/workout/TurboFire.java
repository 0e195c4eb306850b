/*
 * Builds the TurboFire catalogue of 106 constants: one rest entry plus nine families (Lower,
 * Upper, Abs, Fire, Stretch, HIIT, Core, Sculpt, Tone) offered in five-minute steps. Each is
 * registered in the shared WorkoutDb during class initialisation and exposed as a public constant
 * holding what db.add returns. Names take the form family plus minutes, and ids are tf followed by
 * the family and the minutes, so an id can be read off its constant. Every timed entry goes
 * through the duration constructor. toString is overridden so an instance prints as its display
 * name.
 */
package org.dallemex.saintyin.model.workout;

public class TurboFire extends Workout {
    /**
     * Must stay above every constant: static fields initialise in source order, and all 106
     * initialisers below call db.add, which needs db already assigned.
     */
    private static WorkoutDb db = WorkoutDb.getInstance();

    /**
     * Uses the two-argument constructor, so neither a duration nor the rest flag is passed here;
     * both are left as Workout's (name, id) constructor sets them. Unlike every other entry, its
     * name is lower-case.
     */
    public static final TurboFire Rest = db.add(new TurboFire("rest", "tfRest"));

    // Lower
    public static final TurboFire Lower10 = db.add(new TurboFire("Lower 10", "tfLower10", 10));
    /**
     * Lower runs from 10 to 60 in steps of five, eleven entries. The number in each name, id and
     * duration argument agrees, e.g. Lower15 is "Lower 15", "tfLower15", 15 minutes.
     */
    public static final TurboFire Lower15 = db.add(new TurboFire("Lower 15", "tfLower15", 15));
    public static final TurboFire Lower20 = db.add(new TurboFire("Lower 20", "tfLower20", 20));
    public static final TurboFire Lower25 = db.add(new TurboFire("Lower 25", "tfLower25", 25));
    public static final TurboFire Lower30 = db.add(new TurboFire("Lower 30", "tfLower30", 30));
    public static final TurboFire Lower35 = db.add(new TurboFire("Lower 35", "tfLower35", 35));
    public static final TurboFire Lower40 = db.add(new TurboFire("Lower 40", "tfLower40", 40));
    public static final TurboFire Lower45 = db.add(new TurboFire("Lower 45", "tfLower45", 45));
    public static final TurboFire Lower50 = db.add(new TurboFire("Lower 50", "tfLower50", 50));
    public static final TurboFire Lower55 = db.add(new TurboFire("Lower 55", "tfLower55", 55));
    /**
     * Lower60 is the longest Lower entry; 60 minutes is also the upper bound for Upper, Abs and
     * Fire.
     */
    public static final TurboFire Lower60 = db.add(new TurboFire("Lower 60", "tfLower60", 60));

    //Upper
    public static final TurboFire Upper10 = db.add(new TurboFire("Upper 10", "tfUpper10", 10));
    /**
     * Upper mirrors Lower: eleven entries from 10 to 60 minutes, ids tfUpper10 through tfUpper60.
     */
    public static final TurboFire Upper15 = db.add(new TurboFire("Upper 15", "tfUpper15", 15));
    public static final TurboFire Upper20 = db.add(new TurboFire("Upper 20", "tfUpper20", 20));
    public static final TurboFire Upper25 = db.add(new TurboFire("Upper 25", "tfUpper25", 25));
    public static final TurboFire Upper30 = db.add(new TurboFire("Upper 30", "tfUpper30", 30));
    public static final TurboFire Upper35 = db.add(new TurboFire("Upper 35", "tfUpper35", 35));
    public static final TurboFire Upper40 = db.add(new TurboFire("Upper 40", "tfUpper40", 40));
    public static final TurboFire Upper45 = db.add(new TurboFire("Upper 45", "tfUpper45", 45));
    public static final TurboFire Upper50 = db.add(new TurboFire("Upper 50", "tfUpper50", 50));
    public static final TurboFire Upper55 = db.add(new TurboFire("Upper 55", "tfUpper55", 55));
    public static final TurboFire Upper60 = db.add(new TurboFire("Upper 60", "tfUpper60", 60));

    //Abs
    public static final TurboFire Abs10 = db.add(new TurboFire("Abs 10", "tfAbs10", 10));
    /**
     * Abs likewise spans 10 to 60 minutes in five-minute steps, eleven entries.
     */
    public static final TurboFire Abs15 = db.add(new TurboFire("Abs 15", "tfAbs15", 15));
    public static final TurboFire Abs20 = db.add(new TurboFire("Abs 20", "tfAbs20", 20));
    public static final TurboFire Abs25 = db.add(new TurboFire("Abs 25", "tfAbs25", 25));
    public static final TurboFire Abs30 = db.add(new TurboFire("Abs 30", "tfAbs30", 30));
    public static final TurboFire Abs35 = db.add(new TurboFire("Abs 35", "tfAbs35", 35));
    public static final TurboFire Abs40 = db.add(new TurboFire("Abs 40", "tfAbs40", 40));
    public static final TurboFire Abs45 = db.add(new TurboFire("Abs 45", "tfAbs45", 45));
    public static final TurboFire Abs50 = db.add(new TurboFire("Abs 50", "tfAbs50", 50));
    public static final TurboFire Abs55 = db.add(new TurboFire("Abs 55", "tfAbs55", 55));
    public static final TurboFire Abs60 = db.add(new TurboFire("Abs 60", "tfAbs60", 60));

    //Fire
    public static final TurboFire Fire10 = db.add(new TurboFire("Fire 10", "tfFire10", 10));
    /**
     * Fire is the only family with an EZ twin for each length. The twin keeps the same duration
     * and adds " EZ" to the name and "Ez" to the id, e.g. "Fire 15 EZ" is tfFire15Ez at 15
     * minutes. Each length declares the standard entry before its EZ one.
     */
    public static final TurboFire Fire10Ez = db.add(new TurboFire("Fire 10 EZ", "tfFire10Ez", 10));
    public static final TurboFire Fire15 = db.add(new TurboFire("Fire 15", "tfFire15", 15));
    public static final TurboFire Fire15Ez = db.add(new TurboFire("Fire 15 EZ", "tfFire15Ez", 15));
    public static final TurboFire Fire20 = db.add(new TurboFire("Fire 20", "tfFire20", 20));
    public static final TurboFire Fire20Ez = db.add(new TurboFire("Fire 20 EZ", "tfFire20Ez", 20));
    public static final TurboFire Fire25 = db.add(new TurboFire("Fire 25", "tfFire25", 25));
    public static final TurboFire Fire25Ez = db.add(new TurboFire("Fire 25 EZ", "tfFire25Ez", 25));
    public static final TurboFire Fire30 = db.add(new TurboFire("Fire 30", "tfFire30", 30));
    public static final TurboFire Fire30Ez = db.add(new TurboFire("Fire 30 EZ", "tfFire30Ez", 30));
    public static final TurboFire Fire35 = db.add(new TurboFire("Fire 35", "tfFire35", 35));
    public static final TurboFire Fire35Ez = db.add(new TurboFire("Fire 35 EZ", "tfFire35Ez", 35));
    public static final TurboFire Fire40 = db.add(new TurboFire("Fire 40", "tfFire40", 40));
    public static final TurboFire Fire40Ez = db.add(new TurboFire("Fire 40 EZ", "tfFire40Ez", 40));
    public static final TurboFire Fire45 = db.add(new TurboFire("Fire 45", "tfFire45", 45));
    public static final TurboFire Fire45Ez = db.add(new TurboFire("Fire 45 EZ", "tfFire45Ez", 45));
    public static final TurboFire Fire50 = db.add(new TurboFire("Fire 50", "tfFire50", 50));
    public static final TurboFire Fire50Ez = db.add(new TurboFire("Fire 50 EZ", "tfFire50Ez", 50));
    public static final TurboFire Fire55 = db.add(new TurboFire("Fire 55", "tfFire55", 55));
    public static final TurboFire Fire55Ez = db.add(new TurboFire("Fire 55 EZ", "tfFire55Ez", 55));
    public static final TurboFire Fire60 = db.add(new TurboFire("Fire 60", "tfFire60", 60));
    /**
     * Fire60Ez closes the family as its twenty-second entry: eleven lengths from 10 to 60, times
     * two variants.
     */
    public static final TurboFire Fire60Ez = db.add(new TurboFire("Fire 60 EZ", "tfFire60Ez", 60));

    //Stretch
    public static final TurboFire Stretch10 = db.add(new TurboFire("Stretch 10", "tfStretch10", 10));
    /**
     * Stretch ends at 55, so it has ten lengths rather than eleven, and no Stretch60 constant
     * exists.
     */
    public static final TurboFire Stretch15 = db.add(new TurboFire("Stretch 15", "tfStretch15", 15));
    public static final TurboFire Stretch20 = db.add(new TurboFire("Stretch 20", "tfStretch20", 20));
    public static final TurboFire Stretch25 = db.add(new TurboFire("Stretch 25", "tfStretch25", 25));
    public static final TurboFire Stretch30 = db.add(new TurboFire("Stretch 30", "tfStretch30", 30));
    public static final TurboFire Stretch35 = db.add(new TurboFire("Stretch 35", "tfStretch35", 35));
    public static final TurboFire Stretch40 = db.add(new TurboFire("Stretch 40", "tfStretch40", 40));
    public static final TurboFire Stretch45 = db.add(new TurboFire("Stretch 45", "tfStretch45", 45));
    public static final TurboFire Stretch50 = db.add(new TurboFire("Stretch 50", "tfStretch50", 50));
    public static final TurboFire Stretch55 = db.add(new TurboFire("Stretch 55", "tfStretch55", 55));

    //HIIT
    public static final TurboFire HIIT10 = db.add(new TurboFire("HIIT 10", "tfHIIT10", 10));
    /**
     * HIIT covers 10 to 55 minutes, the same ten lengths as Stretch, with ids tfHIIT10 to
     * tfHIIT55.
     */
    public static final TurboFire HIIT15 = db.add(new TurboFire("HIIT 15", "tfHIIT15", 15));
    public static final TurboFire HIIT20 = db.add(new TurboFire("HIIT 20", "tfHIIT20", 20));
    public static final TurboFire HIIT25 = db.add(new TurboFire("HIIT 25", "tfHIIT25", 25));
    public static final TurboFire HIIT30 = db.add(new TurboFire("HIIT 30", "tfHIIT30", 30));
    public static final TurboFire HIIT35 = db.add(new TurboFire("HIIT 35", "tfHIIT35", 35));
    public static final TurboFire HIIT40 = db.add(new TurboFire("HIIT 40", "tfHIIT40", 40));
    public static final TurboFire HIIT45 = db.add(new TurboFire("HIIT 45", "tfHIIT45", 45));
    public static final TurboFire HIIT50 = db.add(new TurboFire("HIIT 50", "tfHIIT50", 50));
    public static final TurboFire HIIT55 = db.add(new TurboFire("HIIT 55", "tfHIIT55", 55));

    //Core
    public static final TurboFire Core10 = db.add(new TurboFire("Core 10", "tfCore10", 10));
    /**
     * Core also stops at 55 minutes, ten entries.
     */
    public static final TurboFire Core15 = db.add(new TurboFire("Core 15", "tfCore15", 15));
    public static final TurboFire Core20 = db.add(new TurboFire("Core 20", "tfCore20", 20));
    public static final TurboFire Core25 = db.add(new TurboFire("Core 25", "tfCore25", 25));
    public static final TurboFire Core30 = db.add(new TurboFire("Core 30", "tfCore30", 30));
    public static final TurboFire Core35 = db.add(new TurboFire("Core 35", "tfCore35", 35));
    public static final TurboFire Core40 = db.add(new TurboFire("Core 40", "tfCore40", 40));
    public static final TurboFire Core45 = db.add(new TurboFire("Core 45", "tfCore45", 45));
    public static final TurboFire Core50 = db.add(new TurboFire("Core 50", "tfCore50", 50));
    public static final TurboFire Core55 = db.add(new TurboFire("Core 55", "tfCore55", 55));

    //Sculpt
    public static final TurboFire Sculpt10 = db.add(new TurboFire("Sculpt 10", "tfSculpt10", 10));
    /**
     * Sculpt stops at 55 minutes, with ids tfSculpt10 to tfSculpt55.
     */
    public static final TurboFire Sculpt15 = db.add(new TurboFire("Sculpt 15", "tfSculpt15", 15));
    public static final TurboFire Sculpt20 = db.add(new TurboFire("Sculpt 20", "tfSculpt20", 20));
    public static final TurboFire Sculpt25 = db.add(new TurboFire("Sculpt 25", "tfSculpt25", 25));
    public static final TurboFire Sculpt30 = db.add(new TurboFire("Sculpt 30", "tfSculpt30", 30));
    public static final TurboFire Sculpt35 = db.add(new TurboFire("Sculpt 35", "tfSculpt35", 35));
    public static final TurboFire Sculpt40 = db.add(new TurboFire("Sculpt 40", "tfSculpt40", 40));
    public static final TurboFire Sculpt45 = db.add(new TurboFire("Sculpt 45", "tfSculpt45", 45));
    public static final TurboFire Sculpt50 = db.add(new TurboFire("Sculpt 50", "tfSculpt50", 50));
    public static final TurboFire Sculpt55 = db.add(new TurboFire("Sculpt 55", "tfSculpt55", 55));

    //Tone
    public static final TurboFire Tone10 = db.add(new TurboFire("Tone 10", "tfTone10", 10));
    /**
     * Tone, the last family declared, follows the same ten lengths from 10 to 55.
     */
    public static final TurboFire Tone15 = db.add(new TurboFire("Tone 15", "tfTone15", 15));
    public static final TurboFire Tone20 = db.add(new TurboFire("Tone 20", "tfTone20", 20));
    public static final TurboFire Tone25 = db.add(new TurboFire("Tone 25", "tfTone25", 25));
    public static final TurboFire Tone30 = db.add(new TurboFire("Tone 30", "tfTone30", 30));
    public static final TurboFire Tone35 = db.add(new TurboFire("Tone 35", "tfTone35", 35));
    public static final TurboFire Tone40 = db.add(new TurboFire("Tone 40", "tfTone40", 40));
    public static final TurboFire Tone45 = db.add(new TurboFire("Tone 45", "tfTone45", 45));
    public static final TurboFire Tone50 = db.add(new TurboFire("Tone 50", "tfTone50", 50));
    public static final TurboFire Tone55 = db.add(new TurboFire("Tone 55", "tfTone55", 55));


    public TurboFire() {
        super();
    }

    /**
     * In this class only Rest is built with this overload; every other constant goes through the
     * duration overload.
     */
    public TurboFire(String name, String id) {
        super(name, id);
    }

    /**
     * Passes the duration straight to Workout's (name, id, durationInMinutes) constructor, which
     * each of the 105 timed constants uses.
     */
    public TurboFire(String name, String id, int durationInMinutes) {
        super(name, id, durationInMinutes);
    }

    public TurboFire(String name, String id, boolean restDay) {
        super(name, id, restDay);
    }

    @Override
    public String toString() {
        // Returns the display name, so printing or concatenating a constant yields e.g. "Fire 10
        // EZ" rather than Object's class-and-hash form; none of the other catalogue classes here
        // overrides toString.
        return getName();
    }
}
