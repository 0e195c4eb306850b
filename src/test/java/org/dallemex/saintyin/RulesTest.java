/*
 * Pins down the rules the screens build on by calling the services and utilities directly, mostly
 * without starting an activity. Templates and their day lists come from an in-memory workout
 * service held in a field. The remaining-days rule is fed hand-made days placed relative to today.
 * The upgrade runs on a throwaway in-memory SQLite database built with the old schema. start is
 * the fixed Monday 2026-03-30, so the date arithmetic has known answers.
 */
package org.dallemex.saintyin;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.DatePicker;
import android.widget.RatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.dallemex.saintyin.database.DatabaseHelper;
import org.dallemex.saintyin.model.daymeta.MetaType;
import org.dallemex.saintyin.model.daymeta.MetaTypeService;
import org.dallemex.saintyin.model.programtemplate.ProgramTemplate;
import org.dallemex.saintyin.model.workout.AsylumWorkout;
import org.dallemex.saintyin.model.workout.InMemoryWorkoutService;
import org.dallemex.saintyin.model.workout.T25;
import org.dallemex.saintyin.model.workout.Workout;
import org.dallemex.saintyin.model.workout.WorkoutService;
import org.dallemex.saintyin.model.workoutday.RemainingInfo;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDayService;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.binding.android.DatePickerBinding;
import org.dallemex.synth.binding.android.RatingBarBinding;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the jobs rest on: the template catalogue and its day layout, what is left of a
 * program, dates, data type names, the database upgrade and bindings.
 */
public class RulesTest extends AppTestBase {

    /**
     * Holds the template catalogue in memory; tests below alter the lists and arrays it returns
     * and check that later calls are unaffected.
     */
    private final WorkoutService service = new InMemoryWorkoutService();
    /**
     * A Monday, which the week test relies on.
     */
    private final Date start = DateUtil.parseSimple("2026-03-30");

    @Test
    public void templatesAreComplete() {
        List<ProgramTemplate> templates = service.getAllProgramTemplates();
        assertEquals(36, templates.size());
        Set<String> ids = new HashSet<String>();
        for (ProgramTemplate template : templates) {
            // Set.add returns false on a repeat, so a duplicate template id fails with that id as
            // the message.
            assertTrue(template.getId(), ids.add(template.getId()));
            assertTrue(template.getWorkouts().length > 0 && template.getDefaultCycles() >= 1);
        }
        // Clearing the returned list leaves the catalogue intact, so each call hands out a list of
        // its own.
        templates.clear();
        assertEquals(36, service.getAllProgramTemplates().size());

        // Distinct workouts are taken from one template: Stretch is in the Alpha cycle and Speed30
        // is not.
        List<Workout> alpha = service.getDistinctWorkoutsFromProgramTemplate(service.getTemplateForProgramId("t25alpha"));
        assertFalse(alpha.contains(T25.Speed30));
        assertTrue(alpha.contains(T25.Stretch));
        // Unknown and null ids both give null rather than an exception.
        assertNull(service.getTemplateForProgramId("nope"));
        assertNull(service.getTemplateForProgramId(null));
    }

    @Test
    public void aTemplatesWorkoutsAreListedOnceInFirstOrder() {
        ProgramTemplate asylum = null;
        for (ProgramTemplate template : service.getAllProgramTemplates()) {
            if (template.getName().equals("Asylum Insanity")) {
                asylum = template;
            }
        }
        assertEquals(30, asylum.getWorkouts().length);
        List<Workout> distinct = service.getDistinctWorkoutsFromProgramTemplate(asylum);
        // The set built from the list has the same size, so no workout appears twice.
        assertEquals(new HashSet<Workout>(distinct).size(), distinct.size());
        assertEquals(AsylumWorkout.STRENGTH, distinct.get(0));
        // 30 days reduce to 17 distinct workouts kept in order of first appearance, with STRENGTH
        // first; a null template gives an empty list.
        assertEquals(17, distinct.size());
        assertEquals(0, service.getDistinctWorkoutsFromProgramTemplate(null).size());
    }

    @Test
    public void daysRepeatTheTemplatePerCycleOnConsecutiveDates() {
        // Two cycles of the 15-day Alpha template give 30 days on consecutive dates from start.
        List<WorkoutDay> days = service.getDaysForProgramId("t25alpha", start, 2);
        assertEquals(30, days.size());
        WorkoutDay ninth = days.get(9);
        // Index 9 is start plus nine days, 2026-03-30 + 9 = 2026-04-08; with seven-day weeks that
        // is week 2, day 3, ordinal 10.
        assertEquals("2026-04-08", DateUtil.formatSimple(ninth.getDate()));
        assertEquals(Arrays.asList(2, 3, 10), Arrays.asList(ninth.getWeekAndDay().getWeek(),
                ninth.getWeekAndDay().getDay(), ninth.getWeekAndDay().getOrdinal()));
        // Index 15 begins the second cycle, so it repeats day 0's Rest; index 29 is start plus 29
        // days.
        assertEquals(T25.Rest, days.get(15).getWorkouts()[0]);
        assertEquals("2026-04-28", DateUtil.formatSimple(days.get(29).getDate()));
        // Writing into a returned day's workouts array leaves later results unchanged.
        days.get(0).getWorkouts()[0] = T25.Cardio;
        assertEquals(T25.Rest, service.getDaysForProgramId("t25alpha", start, 1).get(0).getWorkouts()[0]);

        // Zero cycles or an unknown template id give an empty list, not null.
        assertEquals(0, service.getDaysForProgramId("t25alpha", start, 0).size());
        assertEquals(0, service.getDaysForProgramId("nope", start, 1).size());
    }

    @Test
    public void totalTimeIsAddedOnlyWhenThereIsSome() {
        // Cardio and Speed 1.0 take 25 minutes each, so the sum appended in parentheses is 50.
        assertEquals("Cardio, Speed 1.0 (50 min)", InMemoryWorkoutService.appendTotalTimeString("Cardio, Speed 1.0",
                new Workout[] {T25.Cardio, T25.Speed10}));
        // Workouts with no time, and an empty array, leave the label unchanged.
        assertEquals("Rest", InMemoryWorkoutService.appendTotalTimeString("Rest", new Workout[] {T25.Rest}));
        assertEquals("No workouts", InMemoryWorkoutService.appendTotalTimeString("No workouts", new Workout[0]));
    }

    @Test
    public void storedIdsOfEveryCatalogueResolve() {
        // The workouts column holds comma-separated ids, which may come from different catalogues.
        db().execSQL("insert into workouts (date, completed, workouts, program_id) values ('2026-01-01', 0, 'tfLower10,hipHop1,x', 1)");
        WorkoutDay day = app().getWorkoutDayService().getWorkoutsForProgramId(1).get(0);
        // Only the ids that resolve are kept, here two of the three.
        assertEquals(2, day.getWorkouts().length);
        assertEquals("Lower 10", day.getWorkouts()[0].getName());
    }

    /**
     * Builds an unsaved day offset from today, with completion and workouts as given.
     */
    private WorkoutDay day(int fromToday, boolean completed, Workout... workouts) {
        WorkoutDay day = new WorkoutDay();
        day.setDate(DateUtil.addDay(DateUtil.getToday(), fromToday));
        day.setCompleted(completed);
        day.setWorkouts(workouts);
        return day;
    }

    @Test
    public void remainingCountsOpenWorkDaysFromToday() {
        // No days gives null, not a zero count.
        assertNull(WorkoutDayService.getRemainingInfo(new ArrayList<WorkoutDay>()));
        List<WorkoutDay> days = new ArrayList<WorkoutDay>(Arrays.asList(day(-1, false, T25.Cardio), day(0, true, T25.Cardio),
                day(1, false, T25.Rest), day(2, false), day(3, false, T25.Rest, T25.Cardio)));
        RemainingInfo info = WorkoutDayService.getRemainingInfo(days);
        // Only open days from today on with some workout other than Rest count: day -1 is past,
        // day 0 is done, day 1 is only Rest and day 2 is empty, so day 3 alone counts; the end
        // date is the last day's.
        assertEquals(1, info.workoutsRemaining);
        assertEquals(days.get(4).getDate(), info.endDate);
        days.get(1).setCompleted(false);
        // Reopening today's day makes two.
        assertEquals(2, WorkoutDayService.getRemainingInfo(days).workoutsRemaining);

        // Drops only the day before today, so today becomes the first entry.
        new WorkoutDayService().removePastWorkouts(days);
        assertEquals(4, days.size());
        assertTrue(DateUtil.isSameDate(DateUtil.getToday(), days.get(0).getDate()));
    }

    @Test
    public void datesCountWholeDaysAndRangesAreCapped() {
        Date noon = new Date(start.getTime() + 12 * 3600000L);
        // Differences count whole days: 47 hours after start is 1 day, not 2.
        assertEquals(1, DateUtil.getDateDifference(start, new Date(start.getTime() + 47 * 3600000L)));
        assertEquals(-2, DateUtil.getDateDifference(start, DateUtil.addDay(start, -2)));
        // addDay keeps the time of day, adding exactly 86,400,000 ms.
        assertEquals(noon.getTime() + 86400000L, DateUtil.addDay(noon, 1).getTime());
        // Ranges include both ends and ignore the time: noon on day 0 through day 2 gives 3 dates.
        assertEquals(3, DateUtil.getDateRange(noon, DateUtil.addDay(start, 2)).size());
        // A range is cut to 365 dates, here out of 501.
        assertEquals(365, DateUtil.getDateRange(start, DateUtil.addDay(start, 500)).size());
        // An end before the start gives null, as do unparsable text and formatting a null date.
        assertNull(DateUtil.getDateRange(start, DateUtil.addDay(start, -1)));
        assertNull(DateUtil.parseSimple("not a date"));
        assertNull(DateUtil.formatSimple(null));

        Locale locale = Locale.getDefault();
        // The UK week starts on Monday, so Sunday, six days after start, maps back to start;
        // finally restores the default locale so other tests keep theirs.
        Locale.setDefault(Locale.UK);
        try {
            assertEquals(start, DateUtil.getFirstDayOfWeek(DateUtil.addDay(start, 6)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void bindingsCarryRatingsAndDates() {
        RatingBar stars = new RatingBar(app());
        RatingBarBinding rating = new RatingBarBinding(stars);
        // The binding writes through to the RatingBar and reads back its current rating.
        rating.setValue(3.5);
        assertEquals(3.5f, stars.getRating(), 0f);
        stars.setRating(2);
        // Compared as objects, so getValue has to give a Float equal to 2.
        assertEquals(2f, rating.getValue());

        DatePicker picker = new DatePicker(app());
        new DatePickerBinding(picker).setValue(new java.sql.Date(start.getTime()));
        // DatePicker months are zero-based, so 30 March shows as month 2.
        assertEquals("2026-2-30", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
    }

    @Test
    public void typeNamesAreNormalisedAndNewNamesMustBeFree() {
        // Surrounding spaces go, letters are upper-cased, and the inner space and the % each
        // become an underscore.
        assertEquals("BODY_FAT__", MetaType.nameToTypeName(" Body fat % "));
        assertNull(MetaType.nameToTypeName(null));
        MetaTypeService types = app().getMetaTypeService();
        // A name is refused when it normalises to an existing type such as BODY_FAT or RATING, or
        // when it is blank or null.
        assertFalse(types.isNewCustomMetaNameOk("body fat"));
        assertFalse(types.isNewCustomMetaNameOk("RATING"));
        assertFalse(types.isNewCustomMetaNameOk(" "));
        assertFalse(types.isNewCustomMetaNameOk(null));
        assertTrue(types.isNewCustomMetaNameOk("Mood"));
        assertTrue(types.isOtherType(MetaType.OTHER));
        // MOOD is not a built-in type, so the lookup gives null.
        assertNull(types.valueOfSafe("MOOD"));
    }

    @Test
    public void upgradeRebuildsDayLogAndAddsTheNewTables() {
        // An in-memory database shaped like an old install, with an app_preferences table and a
        // day_log that lacks type_name.
        SQLiteDatabase old = SQLiteDatabase.create(null);
        old.execSQL("create table app_preferences (id integer)");
        old.execSQL("create table day_log (id integer primary key, name not null, content text not null, date not null)");
        ContentValues row = new ContentValues();
        row.put("id", 42);
        row.put("name", "Weight");
        row.put("content", "80");
        row.put("date", "2012-01-01");
        old.insert("day_log", null, row);

        // Runs the upgrade from version 3 and then again from 5 on the same database.
        new DatabaseHelper(app()).onUpgrade(old, 3, DatabaseHelper.DB_VERSION);
        new DatabaseHelper(app()).onUpgrade(old, 5, DatabaseHelper.DB_VERSION);

        // Lists the user tables by name, leaving out SQLite's own and android_metadata.
        Cursor tables = old.rawQuery("select group_concat(name) from (select name from sqlite_master where type = 'table' and name not like 'sqlite%' and name <> 'android_metadata' order by name)", null);
        tables.moveToFirst();
        // app_preferences is gone, and custom_meta_types and pics now exist next to the rebuilt
        // day_log.
        assertEquals("custom_meta_types,day_log,pics", tables.getString(0));
        Cursor log = old.rawQuery("select id || '|' || name || '|' || type_name || '|' || content from day_log", null);
        log.moveToFirst();
        // The old row keeps its id, name and content, and its name is copied into the new
        // type_name column.
        assertEquals("42|Weight|Weight|80", log.getString(0));
        Cursor seeded = old.rawQuery("select count(*) from custom_meta_types", null);
        seeded.moveToFirst();
        // The type table ends with the seven built-in types.
        assertEquals(7, seeded.getInt(0));
        old.close();
    }
}
