/*
 * Drives the app's general screens end to end under Robolectric and checks their effects in the
 * shared SQLite database, default SharedPreferences, started intents, toasts, dialogs and widget
 * views. Each test starts a screen with AppTestBase.start, reaches the next one by choosing a menu
 * item with menu() and starting the intent that screen asked for, and then reads results back with
 * count(), pref() or a shadow. Robolectric keeps the latest dialog and toast in static shadow
 * state, so a test reads them right after the action that creates them, or resets them first when
 * it needs to prove that nothing was shown. The widget test installs WidgetHost so that updates
 * sent by component name reach the widget id the test created.
 */
package org.dallemex.saintyin;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.dallemex.saintyin.appwidget.TodayWidget;
import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A2, D1-D3, F1, F2 and G1: crash log, preferences, what's new, about, feedback and the widget.
 */
public class AppJobsTest extends AppTestBase {

    /**
     * Reads a boolean stored under the enum constant's name in the default preferences. An absent
     * key reads as false, so a check for true proves that the screen wrote the value.
     */
    private boolean pref(Preference key) {
        return PreferenceManager.getDefaultSharedPreferences(app()).getBoolean(key.name(), false);
    }

    @Test
    public void anUncaughtExceptionIsLogged() throws Exception {
        // The exception escapes run() on a worker thread, so it reaches the JVM's default
        // uncaught-exception handler. The test expects that handler to log the error.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        // join waits until the thread and its handler have finished, so the count below sees the
        // logged row.
        thread.start();
        thread.join();
        // Expects exactly one row with the exception class and text in its message, a null extra
        // and today's date in DateUtil's simple format. A duplicate row fails the test as surely
        // as a missing one.
        assertEquals(1, count("select count(*) from application_errors where message like '%IllegalStateException: boom%' and extra is null and error_date = ?",
                DateUtil.formatSimple(DateUtil.getToday())));
    }

    @Test
    public void preferencesAreShownAndWritten() {
        Main main = start(Main.class);
        menu(main, R.id.menuItemPreferences);
        // Main only records the intent it started; starting PreferencesActivity with that intent
        // keeps any extras Main put on it.
        PreferencesActivity prefs = start(PreferencesActivity.class, shadowOf(main).getNextStartedActivity());
        // Preferences are looked up by enum name. On a fresh install SHOW_PROGRESS_PIC is expected
        // to be checked, and BEGINNING_OF_WEEK is expected not to be on this screen at all.
        CheckBoxPreference showPic = (CheckBoxPreference) prefs.findPreference(Preference.SHOW_PROGRESS_PIC.name());
        assertTrue(showPic.isChecked());
        assertNull(prefs.findPreference(Preference.BEGINNING_OF_WEEK.name()));
        CheckBoxPreference scroll = (CheckBoxPreference) prefs.findPreference(Preference.SCROLL_TO_DAY.name());
        // Uses the checkbox's order as its list position and clicks that row, which toggles the
        // checkbox the way a tap does and is expected to commit the new value.
        prefs.getPreferenceScreen().onItemClick(null, null, scroll.getOrder(), 0);
        assertTrue(pref(Preference.SCROLL_TO_DAY));
    }

    @Test
    public void debugSwitchesAreStoredAndGlobalDebugToastsEachScreen() {
        // Experimental is turned on before Main starts, so the debug screen opens with its box
        // already checked.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(Preference.SHOW_EXPERIMENTAL.name(), true).commit();
        Main main = start(Main.class);
        menu(main, R.id.showDebugPreferences);
        DebugPreferencesActivity debug = start(DebugPreferencesActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(((CheckBox) debug.findViewById(R.id.cbExperimental)).isChecked());
        // Turns global debug on and experimental off; each click is expected to be written to
        // preferences at once.
        debug.findViewById(R.id.cbGlobalDebug).performClick();
        debug.findViewById(R.id.cbExperimental).performClick();
        assertTrue(pref(Preference.GLOBAL_DEBUG));
        assertFalse(pref(Preference.SHOW_EXPERIMENTAL));

        // With global debug on, starting any screen is expected to toast its class name;
        // AboutActivity is one example.
        start(AboutActivity.class);
        assertEquals("class org.dallemex.saintyin.AboutActivity", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsNewShowsOncePerVersion() {
        // The first start of Main shows the what's-new dialog and stores a flag under a key built
        // from the version.
        start(Main.class);
        assertEquals("What's New", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("whatsNewSaint_Yin_3_0", false));
        // Clears the record of the latest dialog. A null after the second start then means no
        // dialog was shown, rather than the old dialog still being reported.
        ShadowAlertDialog.reset();
        start(Main.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aboutShowsTheVersionAndQuickTapsFlipExperimental() {
        Main main = start(Main.class);
        menu(main, R.id.about);
        AboutActivity about = start(AboutActivity.class, shadowOf(main).getNextStartedActivity());
        TextView version = (TextView) about.findViewById(R.id.txtVersion);
        assertEquals("Saint Yin 3.0", version.getText().toString());
        // Six quick taps on the version text are expected to switch on experimental mode and show
        // a dialog that says so.
        for (int i = 0; i < 6; i++) {
            version.performClick();
        }
        assertTrue(pref(Preference.SHOW_EXPERIMENTAL));
        assertEquals("experimental now on", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void feedbackIsSentByMailWithTheErrorLogInExperimentalMode() throws Exception {
        Main main = start(Main.class);
        menu(main, R.id.suggest);
        // This intent is kept so that a second SoundOffActivity can be started from it further
        // down.
        Intent open = shadowOf(main).getNextStartedActivity();
        SoundOffActivity soundOff = start(SoundOffActivity.class, open);
        // Sending while the content field is empty shows an error dialog and starts no mail
        // intent.
        soundOff.findViewById(R.id.btnSend).performClick();
        assertEquals("Can't send an empty message", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        TextView explanation = (TextView) soundOff.findViewById(R.id.txtSoundOffExplanation);
        ((Spannable) explanation.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(explanation);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Sent with your message"));

        ((EditText) soundOff.findViewById(R.id.txtContent)).setText("Great app");
        // With some content, Send starts an ACTION_SEND intent whose body holds both the message
        // and the app version, and the screen then finishes.
        soundOff.findViewById(R.id.btnSend).performClick();
        Intent mail = shadowOf(soundOff).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Saint Yin Sound Off!", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("Great app") && body.contains("appVersion:Saint Yin 3.0"));
        // No error section is expected in this first message. The second send below adds an error
        // row and turns on experimental mode.
        assertFalse(body.contains("errors:"));
        assertTrue(soundOff.isFinishing());

        // An error row plus experimental mode is expected to make the next message body include
        // the logged error text.
        db().execSQL("insert into application_errors (error_date, message) values ('2026-01-01', 'oops')");
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(Preference.SHOW_EXPERIMENTAL.name(), true).commit();
        soundOff = start(SoundOffActivity.class, open);
        ((EditText) soundOff.findViewById(R.id.txtContent)).setText("Again");
        soundOff.findViewById(R.id.btnSend).performClick();
        assertTrue(shadowOf(soundOff).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("oops"));
    }

    /**
     * The home screen, played by the test: an update for the provider reaches each of its widgets.
     */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /**
         * Forwards an update sent for the whole provider to the per-id overload, passing every id
         * registered for that provider, so getViewFor(id) sees views that were pushed by component
         * name.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    @Config(shadows = WidgetHost.class)
    public void theWidgetShowsTodayAndFollowsChanges() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        // Registers a TodayWidget instance with the given layout and returns its id, which later
        // view lookups use.
        int id = widgets.createWidget(TodayWidget.class, R.layout.today_widget);
        app().notifyProgramWidgets();
        // Widget updates are posted to the main thread, so the looper is idled before any view is
        // read.
        ShadowLooper.idleMainLooper();
        // With no program in the database, the widget shows its empty message.
        assertEquals("No workout scheduled today", ((TextView) widgets.getViewFor(id).findViewById(R.id.lblToday)).getText().toString());

        // A program that started yesterday is active today. Its row for today is expected to show
        // the workout name and length in yellow, which means the workout is not yet completed.
        Program program = activeProgramFromDaysAgo(1);
        app().notifyProgramWidgets();
        ShadowLooper.idleMainLooper();
        View view = widgets.getViewFor(id);
        TextView today = (TextView) view.findViewById(R.id.lblToday);
        assertEquals("Cardio (25 min)", today.getText().toString());
        assertEquals(app().getResources().getColor(R.color.sainty_yellow), today.getCurrentTextColor());
        assertTrue(((TextView) view.findViewById(R.id.lblDaysLeft)).getText().toString().startsWith("14 work days remaining. Ends "));
        // The widget schedules its next refresh for DateUtil's value for tomorrow plus 30000 ms,
        // that is, 30 seconds after it.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app().getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(DateUtil.addDay(DateUtil.getToday(), 1).getTime() + 30000L, alarm.getTriggerAtMs());

        // Marking today's row completed and then broadcasting WORKOUTS_UPDATED is expected to
        // redraw the widget with today's text in green.
        db().execSQL("update workouts set completed = 1 where id = " + dayId(program, DateUtil.getToday()));
        app().sendBroadcast(new Intent(TodayWidget.WORKOUTS_UPDATED));
        ShadowLooper.idleMainLooper();
        today = (TextView) widgets.getViewFor(id).findViewById(R.id.lblToday);
        assertEquals(app().getResources().getColor(R.color.sainty_green), today.getCurrentTextColor());

        // Tapping the widget's root layout is expected to open Main.
        widgets.getViewFor(id).findViewById(R.id.layoutRoot).performClick();
        assertEquals(Main.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screensWithNoEntryPointOpenWithTheirViews() {
        // System.err is swapped for a buffer while the screens start. The finally block puts the
        // real stream back even if a start throws, so output from later tests still reaches it.
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setErr(new java.io.PrintStream(printed, true));
        try {
            start(TestActivity.class);
            start(ViewWorkoutDayActivity.class);
            start(org.dallemex.saintyin.model.browser.BrowseWorkoutsActivity.class);
            start(ViewStatsActivity.class);
        } finally {
            System.setErr(err);
        }
        // Any "view not found for id" line printed during a start fails the test, and the captured
        // output becomes the failure message.
        assertFalse(printed.toString(), printed.toString().contains("view not found for id"));
    }
}
