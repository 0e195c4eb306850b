/*
 * Tests backing up to external storage from Main's menu, and restoring either through
 * LoadBackupActivity or directly through app().loadBackup. Every test first mounts storage;
 * backups are written to one folder under the external storage directory, which backUpFromMain and
 * the restore list both read. A typical test fills tables and preferences with raw SQL, makes a
 * backup, changes the data, restores, and then checks the database and preferences. The format
 * test reads the backup file as plain XML text.
 */
package org.dallemex.saintyin;

import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.dallemex.saintyin.model.backup.XmlLoader;
import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B1 and B2: backing everything up to external storage and restoring it.
 */
public class BackupJobsTest extends AppTestBase {

    /**
     * The backup folder. After a single backup, backUpFromMain expects it to hold exactly one
     * file.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "data/org.dallemex.ecosyn");

    @Before
    public void mountStorage() {
        // Storage is mounted before every test; backupFailsWithoutStorage unmounts it again for
        // its own case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private File backUpFromMain() throws Exception {
        Main main = start(Main.class);
        menu(main, R.id.backup);
        // The backup runs off the main thread, and its toast marks the end, so the folder is only
        // listed after the toast appears.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertEquals("Backup complete: " + files[0], ShadowToast.getTextOfLatestToast());
        return files[0];
    }

    @Test
    public void backupWritesEveryTableAndThePreferences() throws Exception {
        Program program = activeProgramFromDaysAgo(1);
        // Marks yesterday's workout row completed and gives it two workout ids. The dump is then
        // expected to carry completed="true" and a workoutIds element.
        db().execSQL("update workouts set completed = 1, workouts = 't251,t252' where date = ?",
                new Object[] {DateUtil.formatSimple(DateUtil.addDay(DateUtil.getToday(), -1))});
        db().execSQL("insert into day_log (name, type_name, content, date) values ('Weight', 'WEIGHT', '80', '2026-01-02')");
        // A null file_path is expected to be written as an empty attribute, and the restore test
        // expects it to come back as null.
        db().execSQL("insert into pics (file_path, file_name, pic_date) values (null, '/a/b.jpg', 1234)");
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(Preference.SCROLL_TO_DAY.name(), true).commit();

        File backup = backUpFromMain();
        // Expected name: saintyin-, today in the simple date format, a dash, one run of word
        // characters and .txt.
        assertTrue(backup.getName().matches("saintyin-" + DateUtil.formatSimple(DateUtil.getToday()) + "-\\w+\\.txt"));
        String xml = new String(Files.readAllBytes(backup.toPath()), "UTF-8");
        assertTrue(xml.contains("<dump version=\"6\""));
        // Blood Pressure is not inserted by this test; it is a type that is already present and is
        // expected in every dump.
        assertTrue(xml.contains("name=\"Blood Pressure\" type_name=\"BLOOD_PRESSURE\" ordinal=\"60\" input_type=\"1\" is_visible=\"1\""));
        assertTrue(xml.contains("<program name=\"Mine\" id=\"" + program.getId() + "\" templateId=\"t25alpha\" active=\"true\""));
        assertTrue(xml.contains("completed=\"true\">"));
        assertTrue(xml.contains("<workoutIds>t251,t252</workoutIds>"));
        assertTrue(xml.contains("<preference name=\"SCROLL_TO_DAY\" type=\"java.lang.Boolean\">true</preference>"));
        assertTrue(xml.contains("name=\"Weight\" type_name=\"WEIGHT\" date=\"2026-01-02\""));
        assertTrue(xml.contains("<content>80</content>"));
        assertTrue(xml.contains("pic_date=\"1234\" file_name=\"/a/b.jpg\" file_path=\"\""));
    }

    @Test
    public void backupFailsWithoutStorage() throws Exception {
        // With storage unmounted the backup fails. The failure dialog is expected to name an
        // IllegalStateException saying that external storage is not available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Main main = start(Main.class);
        menu(main, R.id.backup);
        waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Backup failed"));
        assertEquals("Backup failed: java.lang.IllegalStateException: external storage is not available",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void restoreBringsBackWhatTheBackupHeld() throws Exception {
        Program program = activeProgramFromDaysAgo(1);
        db().execSQL("insert into day_log (name, type_name, content, date) values ('Weight', 'WEIGHT', '80', '2026-01-02')");
        db().execSQL("insert into pics (file_path, file_name, pic_date) values (null, '/a/b.jpg', 1234)");
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(Preference.HIDE_THE_PAST.name(), true).commit();
        backUpFromMain();

        // Deletes the program and its days, changes the log value, removes the pictures and flips
        // the preference, so every value the restore brings back differs from the current one.
        app().getProgramService().deleteProgramAndWorkoutDaysByProgramId(program.getId());
        db().execSQL("update day_log set content = '99'");
        db().execSQL("delete from pics");
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(Preference.HIDE_THE_PAST.name(), false).commit();

        Main main = start(Main.class);
        menu(main, R.id.restore);
        final LoadBackupActivity restore = start(LoadBackupActivity.class, shadowOf(main).getNextStartedActivity());
        // The restore screen shows the backup folder, and its Load button stays disabled until a
        // file row is picked.
        assertEquals(folder.toString(), ((TextView) restore.findViewById(R.id.txtBackupLocation)).getText().toString());
        assertFalse(restore.findViewById(R.id.btnLoadBackup).isEnabled());
        clickRow((ListView) restore.findViewById(R.id.lstBackups), 0);
        assertEquals(folder.listFiles()[0].getName(), ((TextView) restore.findViewById(R.id.txtSelectedFile)).getText().toString());
        restore.findViewById(R.id.btnLoadBackup).performClick();
        // The restore screen finishes itself when the load is done, so its finishing state is what
        // waitFor polls.
        waitFor(restore::isFinishing);

        assertEquals("Restore succeeded", ((TextView) restore.findViewById(R.id.txtResults)).getText().toString());
        // The program comes back with its old id and with active stored as 1, and its 15 workout
        // rows return with it.
        assertEquals("Mine|1|" + program.getId(), text("select name || '|' || active || '|' || id from personal_programs"));
        assertEquals(15, count("select count(*) from workouts where program_id = ?", String.valueOf(program.getId())));
        // group_concat over every day_log row gives just "80". This shows the restore replaced the
        // changed row rather than adding a second one.
        assertEquals("80", text("select group_concat(content) from day_log"));
        assertEquals(1, count("select count(*) from pics where file_path is null"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean(Preference.HIDE_THE_PAST.name(), false));
    }

    @Test
    public void restoreReadsCompactPreferencesUnlessTheCallerLeavesThemOut() throws Exception {
        folder.mkdirs();
        // A hand-written dump that holds only two preferences, to test how the loader treats them.
        Files.write(new File(folder, "compact.txt").toPath(), ("<dump version=\"6\"><application_preferences>"
                + "<preference name=\"HIDE_THE_PAST\" type=\"java.lang.Boolean\">true</preference>"
                + "<preference name=\"SCROLL_TO_DAY\" type=\"java.lang.Boolean\">true</preference>"
                + "</application_preferences></dump>").getBytes("UTF-8"));
        XmlLoader withoutPreferences = app().getXmlLoader();
        // With setLoadPreferences(false) the load still succeeds, but no preference key is written
        // at all.
        withoutPreferences.setLoadPreferences(false);
        assertTrue(app().loadBackup(withoutPreferences, "compact.txt").isSuccessful());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).contains(Preference.HIDE_THE_PAST.name()));

        // This second load uses the loader as getXmlLoader returns it, without setting the flag,
        // and is expected to write the preferences.
        assertTrue(app().loadBackup(app().getXmlLoader(), "compact.txt").isSuccessful());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean(Preference.SCROLL_TO_DAY.name(), false));
    }

    @Test
    public void restoreNeedsABackupAndASelection() throws Exception {
        LoadBackupActivity restore = start(LoadBackupActivity.class);
        // With no backup files, the screen says there is nothing to restore.
        assertEquals("There are no backups to restore.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        folder.mkdirs();
        // The program id "x" is not a number, so reading this file is expected to fail with a
        // NumberFormatException.
        Files.write(new File(folder, "broken.txt").toPath(), "<dump><personal_programs><program id=\"x\"/></personal_programs></dump>".getBytes("UTF-8"));
        // This program exists before the failed restore. The counts at the end, one program and 15
        // workout rows, show that the failure left the existing data alone.
        activeProgramFromDaysAgo(0);
        final LoadBackupActivity second = start(LoadBackupActivity.class);
        clickRow((ListView) second.findViewById(R.id.lstBackups), 0);
        second.findViewById(R.id.btnLoadBackup).performClick();
        waitFor(() -> ((TextView) second.findViewById(R.id.txtResults)).getText().length() > 0);
        assertTrue(((TextView) second.findViewById(R.id.txtResults)).getText().toString().startsWith("restore failed java.lang.NumberFormatException"));
        assertEquals(1, count("select count(*) from personal_programs"));
        assertEquals(15, count("select count(*) from workouts"));
    }
}
