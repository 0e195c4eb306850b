/*
 * Drives the program's day rows on Main and the screens they open, such as day editing, workout
 * lists, inserting days and deleting days, and checks the results in the workouts and
 * personal_programs tables. Each test sets up an active program through the base class and starts
 * each screen from the intent the previous one fired. It then asserts on widgets and on query
 * results. Where the app saves in the background, the test polls with waitFor before reading. The
 * programs here hold 15 days, so starting one a few days back puts that many rows in the past.
 */
package org.dallemex.saintyin;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Date;

import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.programtemplate.ProgramTemplate;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * W1-W7: changing a program's days from the home screen's rows and day menu.
 */
public class WorkoutDayJobsTest extends AppTestBase {

    /**
     * Captured once when the test instance is built; every assertion about today's day compares
     * against this value.
     */
    private final Date today = DateUtil.getToday();

    /**
     * Fires a context-menu item on one row of Main's list and returns the intent that item
     * started, or null if it started none.
     */
    private Intent dayMenu(Main main, int itemId, int position) {
        contextItem(main, itemId, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tappingADayOpensItAndTheCheckboxMarksItDone() {
        // Starting one day back makes row 0 yesterday and row 1 today, so the tapped row and the
        // later dayId lookups all refer to today.
        Program program = activeProgramFromDaysAgo(1);
        Main main = start(Main.class);
        clickRow((ListView) main.findViewById(R.id.lstWorkouts), 1);
        EditWorkoutDayActivity edit = start(EditWorkoutDayActivity.class, shadowOf(main).getNextStartedActivity());

        assertEquals(DateUtil.formatLong(today), ((TextView) edit.findViewById(R.id.txtDayInfo)).getText().toString());
        ((CheckBox) edit.findViewById(R.id.cbCompleted)).performClick();
        assertEquals(1, count("select completed from workouts where id = ?", String.valueOf(dayId(program, today))));
        ((CheckBox) edit.findViewById(R.id.cbCompleted)).performClick();
        assertEquals(0, count("select completed from workouts where id = ?", String.valueOf(dayId(program, today))));

        // Tapping the upper container and choosing edit-meta on row 1 must both carry today's day
        // id in the dayId extra.
        main.findViewById(R.id.containerUpper).performClick();
        assertEquals(dayId(program, today), shadowOf(main).getNextStartedActivity().getLongExtra("dayId", 0));
        assertEquals(dayId(program, today), dayMenu(main, R.id.menuEditMeta, 1).getLongExtra("dayId", 0));
    }

    @Test
    public void anUnknownDayIsNotEdited() {
        // Only create runs, so the failed load of the unknown id 99 is seen before any later
        // lifecycle step; the screen finishes itself and shows an alert.
        EditWorkoutDayActivity edit = Robolectric.buildActivity(EditWorkoutDayActivity.class,
                new Intent(app(), EditWorkoutDayActivity.class).putExtra("dayId", 99L)).create().get();
        assertTrue(edit.isFinishing());
        assertEquals("Could not load day to edit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void markPastDaysCompleteLeavesNoPastDayOpen() throws Exception {
        activeProgramFromDaysAgo(3);
        // The experimental-options preference is turned on before Main starts. The bulk update
        // runs off the main thread, so the test waits until three rows are completed.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(Preference.SHOW_EXPERIMENTAL.name(), true).commit();
        Main main = start(Main.class);
        menu(main, R.id.markPastDaysComplete);
        waitFor(() -> count("select count(*) from workouts where completed = 1") == 3);
        // Together these place the cut at today: the three earlier days are all completed, while
        // today and later days stay open.
        assertEquals(0, count("select count(*) from workouts where date < ? and completed = 0", DateUtil.formatSimple(today)));
        assertEquals(0, count("select count(*) from workouts where date >= ? and completed = 1", DateUtil.formatSimple(today)));
    }

    @Test
    public void hidingThePastDropsPastRowsAndSwapsTheTitle() {
        activeProgramFromDaysAgo(3);
        Main main = start(Main.class);
        ListView days = (ListView) main.findViewById(R.id.lstWorkouts);
        // A start three days back gives 15 rows, 3 of them before today; hiding the past leaves 15
        // - 3 = 12.
        assertEquals(15, days.getCount());

        menu(main, R.id.toggleThePast);
        assertEquals(12, days.getCount());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean(Preference.HIDE_THE_PAST.name(), false));
        // A fresh menu is created and prepared the way the framework would do it, so the title
        // reads as Main sets it after the toggle.
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(main);
        main.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
        main.onPreparePanel(android.view.Window.FEATURE_OPTIONS_PANEL, null, menu);
        assertEquals("Show the Past", menu.findItem(R.id.toggleThePast).getTitle().toString());

        menu(main, R.id.toggleThePast);
        assertEquals(15, days.getCount());
        // Showing the past again restores all 15 rows, and the table still holds 15, so hiding
        // only filters the list.
        assertEquals(15, count("select count(*) from workouts"));
    }

    @Test
    public void aWorkoutIsRemovedFromADay() throws Exception {
        Program program = activeProgramFromDaysAgo(0);
        final long id = dayId(program, today);
        // Seeds three workouts on today's row directly in the database before Main loads.
        db().execSQL("update workouts set workouts = 't251,t252,t253' where id = " + id);
        Main main = start(Main.class);
        final EditWorkoutsActivity edit = start(EditWorkoutsActivity.class, dayMenu(main, R.id.menuEditWorkouts, 0));
        ListView workouts = (ListView) edit.findViewById(R.id.lstWorkouts);
        assertEquals(3, workouts.getCount());

        // Deleting list row 1 removes the middle entry: t251,t252,t253 becomes t251,t253. The list
        // shrinks to two once the save is seen.
        contextItem(edit, R.id.menuDeleteWorkout, 1);
        waitFor(() -> "t251,t253".equals(text("select workouts from workouts where id = " + id)));
        assertEquals(2, workouts.getCount());
    }

    @Test
    public void editingWorkoutsOfAnUnknownDayCloses() {
        // Unlike the day editor, this screen reports an unknown id with a toast rather than an
        // alert.
        EditWorkoutsActivity edit = Robolectric.buildActivity(EditWorkoutsActivity.class,
                new Intent(app(), EditWorkoutsActivity.class).putExtra("dayId", 99L)).create().get();
        assertTrue(edit.isFinishing());
        assertEquals("No workout supplied. Invalid call to edit workouts", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedWorkoutsAreAddedToADay() {
        Program program = activeProgramFromDaysAgo(0);
        long id = dayId(program, today);
        EditWorkoutsActivity edit = start(EditWorkoutsActivity.class, new Intent().putExtra("dayId", id));
        menu(edit, R.id.menuAddWorkout);
        AddWorkoutActivity add = start(AddWorkoutActivity.class, shadowOf(edit).getNextStartedActivity());
        // Idling the main looper lets the screen finish filling its template spinner and workout
        // list before they are read.
        shadowOf(add.getMainLooper()).idle();

        Spinner spinner = (Spinner) add.findViewById(R.id.spinnerTemplates);
        assertEquals("t25alpha", ((ProgramTemplate) spinner.getSelectedItem()).getId());
        ListView workouts = (ListView) add.findViewById(R.id.lstWorkouts);
        assertEquals(15, workouts.getCount());

        // Adding with nothing selected keeps the screen open and leaves the day's stored workouts
        // as t251.
        menu(add, R.id.menuAddSelected);
        assertFalse(add.isFinishing());
        assertEquals("t251", text("select workouts from workouts where id = " + id));

        // Tapping three workout rows selects them. Tapping row 0 of the selected list removes one
        // of them, leaving two. Adding then finishes the screen, and the stored list keeps t251
        // first.
        clickRow(workouts, 2);
        clickRow(workouts, 1);
        clickRow(workouts, 3);
        ListView selected = (ListView) add.findViewById(R.id.lstSelected);
        clickRow(selected, 0);
        assertEquals(2, selected.getCount());
        menu(add, R.id.menuAddSelected);
        assertTrue(add.isFinishing());
        assertEquals("t251,t252,t253", text("select workouts from workouts where id = " + id));
    }

    @Test
    public void insertingADayMovesThatDayAndLaterOnesForward() throws Exception {
        Program program = activeProgramFromDaysAgo(0);
        Main main = start(Main.class);
        // Inserting at row 1 (tomorrow, since the program starts today) puts an empty day there.
        // Tomorrow's former workout t252 moves to the day after, and today keeps t251. The day
        // count goes from 15 to 16, and the program's end date moves out to today plus 15.
        final InsertWorkoutDayActivity insert = start(InsertWorkoutDayActivity.class, dayMenu(main, R.id.menuInsertWorkoutDay, 1));
        insert.findViewById(R.id.btnInsert).performClick();
        waitFor(insert::isFinishing);

        assertEquals(16, count("select count(*) from workouts"));
        Date tomorrow = DateUtil.addDay(today, 1);
        assertEquals("", text("select workouts from workouts where date = ?", DateUtil.formatSimple(tomorrow)));
        assertEquals("t252", text("select workouts from workouts where date = ?", DateUtil.formatSimple(DateUtil.addDay(today, 2))));
        assertEquals("t251", text("select workouts from workouts where date = ?", DateUtil.formatSimple(today)));
        assertEquals(DateUtil.formatSimple(DateUtil.addDay(today, 15)), text("select end_date from personal_programs where id = " + program.getId()));
    }

    @Test
    public void aDayIsDeleted() {
        activeProgramFromDaysAgo(0);
        Main main = start(Main.class);
        // Row 0 is today; the delete screen shows that date in the short format.
        DeleteWorkoutDayActivity delete = start(DeleteWorkoutDayActivity.class, dayMenu(main, R.id.menuDeleteDay, 0));
        assertEquals(DateUtil.formatSimple(today), ((TextView) delete.findViewById(R.id.lblDate)).getText().toString());
        delete.findViewById(R.id.btnDelete).performClick();
        assertTrue(delete.isFinishing());
        assertEquals("Day Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("select count(*) from workouts where date = ?", DateUtil.formatSimple(today)));
        // The day row is removed outright rather than cleared, so 15 rows become 14.
        assertEquals(14, count("select count(*) from workouts"));

        // With id 99 the screen finishes during create and shows its not-found toast.
        delete = Robolectric.buildActivity(DeleteWorkoutDayActivity.class,
                new Intent(app(), DeleteWorkoutDayActivity.class).putExtra("dayId", 99)).create().get();
        assertTrue(delete.isFinishing());
        assertEquals("Could not find a day to delete", ShadowToast.getTextOfLatestToast());
    }
}
