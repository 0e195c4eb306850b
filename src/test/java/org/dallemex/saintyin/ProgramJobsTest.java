/*
 * Exercises the app's start, the home screen and the program screens under Robolectric, then
 * checks the SQLite tables that the screens write. Tests build their data with AppTestBase helpers
 * or plain SQL, start an activity and click views or menu items. Each screen hand-off is followed
 * by taking the started Intent from the shadow and starting the target with it. List rows are
 * addressed by position, so several assertions depend on the order in which the screens list their
 * rows.
 */
package org.dallemex.saintyin;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import org.dallemex.saintyin.mobar.MoBar;
import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.programtemplate.ProgramTemplate;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A1 and P1-P6: the app's start, the home screen and the programs.
 */
public class ProgramJobsTest extends AppTestBase {

    @Test
    public void appStartCreatesTablesSeedsTypesAndKeepsTheDeviceId() {
        // No activity has been started yet, so creating the app alone has built these tables.
        for (String table : new String[] {"workouts", "personal_programs", "program_templates", "day_log",
                "application_errors", "custom_meta_types", "pics"}) {
            assertEquals(table, 1, count("select count(*) from sqlite_master where type='table' and name=?", table));
        }
        // The seed is seven built-in types whose ordinals put them in this order.
        assertEquals("CALORIES,WEIGHT,BODY_FAT,RATING,NOTE,BLOOD_PRESSURE,HOURS_SLEPT",
                text("select group_concat(type_name) from (select type_name from custom_meta_types order by ordinal)"));
        // The device id is stored before Main starts, and starting Main has to keep it rather than
        // write a new one.
        String guid = PreferenceManager.getDefaultSharedPreferences(app()).getString(Preference.DEVICE_GUID.name(), null);
        assertNotNull(guid);
        start(Main.class);
        assertEquals(guid, PreferenceManager.getDefaultSharedPreferences(app()).getString(Preference.DEVICE_GUID.name(), null));
    }

    @Test
    public void mainShowsTheActiveProgramAndToday() {
        // An older inactive program, so Main has to pick the active one rather than just any
        // program.
        program("Old", "p90x", DateUtil.addDay(new Date(), -100), false);
        Program program = activeProgramFromDaysAgo(2);
        // Marks the day two days back as completed; it lies before today.
        db().execSQL("update workouts set completed = 1 where date = ?", new Object[] {DateUtil.formatSimple(DateUtil.addDay(DateUtil.getToday(), -2))});
        // A calories entry dated today, which the today row shows in its stat field.
        db().execSQL("insert into day_log (name, type_name, content, date) values ('Calories', 'CALORIES', '300', ?)",
                new Object[] {DateUtil.formatSimple(new Date())});

        Main main = start(Main.class);

        // With an active program Main stays on the home screen and starts no other activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Mine", ((TextView) main.findViewById(R.id.lblProgramName)).getText().toString());
        // Today is the template's third day: Speed 1.0, 25 minutes.
        assertEquals("Speed 1.0 (25 min)", ((TextView) main.findViewById(R.id.lblTodaysWorkout)).getText().toString());
        // 13 counts the days from today through the last of the 15, leaving out the two earlier
        // days.
        assertTrue(((TextView) main.findViewById(R.id.lblStartStop)).getText().toString().startsWith("13 work days remaining. Ends: "));
        ListView days = (ListView) main.findViewById(R.id.lstWorkouts);
        // The list holds every day of the program, past ones included, so row 2 is today.
        assertEquals(15, days.getCount());
        assertEquals("Speed 1.0", rowText(days, 2, R.id.lblWorkoutName));
        assertTrue(rowText(days, 2, R.id.lblDate).endsWith(" (25 min)"));
        // The stat field shows the day_log content stored for that row's date.
        assertEquals("300", rowText(days, 2, R.id.txtStat));
        // The progress bar receives the same 15 days as the list.
        assertEquals(15, ((MoBar) main.findViewById(R.id.mobarMain)).getWorkoutDays().size());
        assertEquals(program.getId(), app().getProgramService().getActiveProgram().getId());
    }

    @Test
    public void withNoActiveProgramMainOpensNoProgramWhoseButtonsLeadOn() {
        Main main = start(Main.class);
        Intent next = shadowOf(main).getNextStartedActivity();
        // The redirect is only an Intent on the shadow; the test starts it by hand to reach the
        // next screen.
        assertEquals(NoProgramActivity.class.getName(), next.getComponent().getClassName());

        NoProgramActivity noProgram = start(NoProgramActivity.class, next);
        noProgram.findViewById(R.id.btnProgram).performClick();
        assertEquals(ProgramMangerActivity.class.getName(), shadowOf(noProgram).getNextStartedActivity().getComponent().getClassName());
        noProgram.findViewById(R.id.btnRestore).performClick();
        assertEquals(LoadBackupActivity.class.getName(), shadowOf(noProgram).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setupNewProgramWritesItsDaysFromTheTemplate() throws Exception {
        ProgramMangerActivity manager = start(ProgramMangerActivity.class);
        manager.findViewById(R.id.btnNewProgram).performClick();
        final SetupNewProgramActivity setup = start(SetupNewProgramActivity.class, shadowOf(manager).getNextStartedActivity());

        Spinner spinner = (Spinner) setup.findViewById(R.id.spinnerTemplates);
        // Looked up by name, so the test does not depend on the catalogue's order.
        int t25 = -1;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((ProgramTemplate) spinner.getItemAtPosition(i)).getName().equals("T25 Alpha Cycle")) {
                t25 = i;
            }
        }
        spinner.setSelection(t25);
        // Running the looper delivers the spinner's selection, which fills the name, cycles, day
        // count and make-active fields checked next.
        shadowOf(setup.getMainLooper()).idle();
        assertEquals("T25 Alpha Cycle", ((EditText) setup.findViewById(R.id.txtName)).getText().toString());
        assertEquals("1", ((EditText) setup.findViewById(R.id.editRepeat)).getText().toString());
        assertEquals("15", ((TextView) setup.findViewById(R.id.txtDayCount)).getText().toString());
        // Checked here because no program exists yet; the next test shows it unchecked when one is
        // already active.
        assertTrue(((CheckBox) setup.findViewById(R.id.cbMakeActive)).isChecked());

        ((EditText) setup.findViewById(R.id.txtName)).setText("My T25");
        ((EditText) setup.findViewById(R.id.editRepeat)).setText("2");
        ((DatePicker) setup.findViewById(R.id.dateStart)).updateDate(2026, Calendar.MARCH, 1);
        // DatePicker months are zero-based, so Calendar.MARCH sets 1 March 2026; the new name, two
        // cycles and this start are saved.
        menu(setup, R.id.menuSave);
        waitFor(setup::isFinishing);

        assertEquals(1, count("select count(*) from personal_programs where name = 'My T25' and active = 1 and template_id = 't25alpha'"));
        String id = text("select id from personal_programs");
        // Two cycles of the 15-day template give 30 open days for the new program.
        assertEquals(30, count("select count(*) from workouts where program_id = ? and completed = 0", id));
        assertEquals("2026-03-01", text("select min(date) from workouts"));
        // 30 consecutive days from 2026-03-01 end on 2026-03-30, and the program's end date equals
        // the date of its last day.
        assertEquals("2026-03-30", text("select end_date from personal_programs"));
        assertEquals(text("select max(date) from workouts"), text("select end_date from personal_programs"));
        assertEquals("t251", text("select workouts from workouts where date = '2026-03-01'"));
        assertEquals("t252", text("select workouts from workouts where date = '2026-03-02'"));
        // Day 16 starts the second cycle, so it repeats the first day's workout id.
        assertEquals("t251", text("select workouts from workouts where date = '2026-03-16'"));
    }

    @Test
    public void setupWithoutMakeActiveLeavesTheActiveProgramAndBadCyclesGiveOne() throws Exception {
        activeProgramFromDaysAgo(0);
        final SetupNewProgramActivity setup = start(SetupNewProgramActivity.class);
        // Idles the looper so the initial spinner selection is handled before the checkbox is
        // read.
        shadowOf(setup.getMainLooper()).idle();
        CheckBox makeActive = (CheckBox) setup.findViewById(R.id.cbMakeActive);
        // Unchecked because a program is already active.
        assertFalse(makeActive.isChecked());
        ((EditText) setup.findViewById(R.id.editRepeat)).setText("x");
        // The cycle count "x" is not a number, yet the save still goes through.
        menu(setup, R.id.menuSave);
        waitFor(setup::isFinishing);

        // The existing program stays the only active one, with the new program stored beside it.
        assertEquals(1, count("select count(*) from personal_programs where active = 1 and name = 'Mine'"));
        assertEquals(2, count("select count(*) from personal_programs"));
    }

    @Test
    public void tappingAProgramMakesItTheOnlyActiveOne() {
        Program first = activeProgramFromDaysAgo(0);
        // Inactive and starting three days later; the list shows it in row 1.
        Program second = program("Second", "insanity", DateUtil.addDay(new Date(), 3), false);
        ProgramMangerActivity manager = start(ProgramMangerActivity.class);
        ListView list = (ListView) manager.findViewById(R.id.lstPrograms);
        assertEquals("Mine", rowText(list, 0, R.id.txtProgramName));
        assertEquals("Second", rowText(list, 1, R.id.txtProgramName));

        clickRow(list, 1);
        // group_concat returning a single id shows that activating Second also cleared the flag on
        // Mine.
        assertEquals(String.valueOf(second.getId()), text("select group_concat(id) from personal_programs where active = 1"));

        // The activate item in row 0's context menu moves the flag back the same way.
        contextItem(manager, R.id.menuItemActivate, 0);
        assertEquals(String.valueOf(first.getId()), text("select group_concat(id) from personal_programs where active = 1"));

        manager.findViewById(R.id.btnSave).performClick();
        assertTrue(manager.isFinishing());
    }

    @Test
    public void deleteProgramRemovesItAndItsDaysOnly() throws Exception {
        activeProgramFromDaysAgo(0);
        Program other = program("Other", "p90x", new Date(), false);
        db().execSQL("insert into day_log (name, type_name, content, date) values ('Weight', 'WEIGHT', '80', '2026-01-01')");
        ProgramMangerActivity manager = start(ProgramMangerActivity.class);
        contextItem(manager, R.id.menuItemDelete, 1);
        Intent intent = shadowOf(manager).getNextStartedActivity();
        // The context menu passes the program's id as the programId extra, not the list position.
        assertEquals(other.getId(), intent.getLongExtra("programId", 0));

        final DeleteProgramActivity delete = start(DeleteProgramActivity.class, intent);
        // The warning quotes the program's name.
        assertTrue(((TextView) delete.findViewById(R.id.txtWarning)).getText().toString().contains("\"Other\""));
        delete.findViewById(R.id.btnConfirmDelete).performClick();
        waitFor(delete::isFinishing);

        assertEquals("Mine", text("select group_concat(name) from personal_programs where active = 1"));
        assertEquals(1, count("select count(*) from personal_programs"));
        assertEquals(0, count("select count(*) from workouts where program_id = ?", String.valueOf(other.getId())));
        // Only the deleted program's rows go, and the 15 days of Mine remain.
        assertEquals(15, count("select count(*) from workouts"));
        // day_log rows carry no program id, so deleting a program leaves them alone.
        assertEquals(1, count("select count(*) from day_log"));
    }

    @Test
    public void deleteProgramCancelsAndRefusesAnUnknownId() {
        Program program = activeProgramFromDaysAgo(0);
        DeleteProgramActivity delete = start(DeleteProgramActivity.class, new Intent().putExtra("programId", program.getId()));
        // Cancel closes the screen without deleting.
        delete.findViewById(R.id.btnCancel).performClick();
        assertTrue(delete.isFinishing());
        assertEquals(1, count("select count(*) from personal_programs"));

        // An unknown id finishes the screen at once and reports the id in an alert dialog.
        delete = start(DeleteProgramActivity.class, new Intent().putExtra("programId", 999L));
        assertTrue(delete.isFinishing());
        assertEquals("No program found for Id: 999", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void templatesAreBrowsedFromTheProgramManager() {
        ProgramMangerActivity manager = start(ProgramMangerActivity.class);
        Button browse = (Button) manager.findViewById(R.id.btnBrowseTemplates);
        browse.performClick();
        BrowseProgramActivity browser = start(BrowseProgramActivity.class, shadowOf(manager).getNextStartedActivity());

        ListView templates = (ListView) browser.findViewById(R.id.lstPrograms);
        // The browser lists all 36 templates, the same count the catalogue holds in RulesTest.
        assertEquals(36, templates.getCount());
        int t25 = -1;
        for (int i = 0; i < templates.getCount(); i++) {
            // Row labels join the name, the day count and further text with " - ".
            if (rowText(templates, i, R.id.lblTemplateName).startsWith("T25 Alpha Cycle - 15 days - ")) {
                t25 = i;
            }
        }
        clickRow(templates, t25);
        ListView days = (ListView) browser.findViewById(R.id.lstWorkouts);
        assertEquals(15, days.getCount());
        // Day labels read week-day-ordinal with seven-day weeks: row 8 is ordinal 9, which is week
        // 2, day 2. Rest gets no time, while a timed workout gets its minutes appended.
        assertEquals("1-1-1, Rest", rowText(days, 0, R.id.lblWorkoutName));
        assertEquals("2-2-9, Rip't Circuit (25 min)", rowText(days, 8, R.id.lblWorkoutName));
    }
}
