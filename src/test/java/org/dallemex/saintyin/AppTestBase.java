/*
 * Gives the tests their shared helpers: the Robolectric application and its program database,
 * single-value SQL reads, programs built through the app's own services, screen starters, and
 * simulated options-menu, context-menu and list-row clicks. Data made with program() goes through
 * the same services the screens use, so tests read it back with count() and text() from the same
 * database. waitFor lets background work finish by polling while running main-looper tasks.
 * resetStatics clears JVM-wide state after each test so that the next test's application can set
 * it up again.
 */
package org.dallemex.saintyin;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.ContextMenu;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.parse.ParseReset;

import java.util.Date;
import java.util.concurrent.Callable;

import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.util.DateUtil;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/**
 * Runs each test in the app as Android starts it: Robolectric creates SaintYinApplication from the
 * manifest, and screens are started and driven through their views and menus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected SaintYinApplication app() {
        return (SaintYinApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * This is the database owned by the program DAO, so raw SQL sent here reads and changes the
     * same rows the services and screens use.
     */
    protected SQLiteDatabase db() {
        return app().getProgramService().getProgramDao().getDb();
    }

    /**
     * longForQuery returns the first column of the first row, so this helper also reads any single
     * number, such as the id that dayId fetches.
     */
    protected long count(String sql, String... args) {
        return DatabaseUtils.longForQuery(db(), sql, args);
    }

    /**
     * Returns the first column of the first row as a string; tests build that single column with
     * || concatenation or group_concat.
     */
    protected String text(String sql, String... args) {
        return DatabaseUtils.stringForQuery(db(), sql, args);
    }

    /**
     * A program made as SetupNewProgramActivity makes one: its row, one cycle of its template's
     * days from start, and its end date.
     */
    protected Program program(String name, String templateId, Date start, boolean active) {
        Program program = new Program();
        program.setName(name);
        program.setTemplateId(templateId);
        program.setStartDate(start);
        program.setActive(active);
        // The program row is created first, so the program has an id before its workout days are
        // made. Those days cover one template cycle, and the result of creating them is passed to
        // updateEndDate.
        app().getProgramService().createNewProgram(program);
        app().getProgramService().updateEndDate(program,
                app().getWorkoutDayService().createNewWorkoutsForProgram(program, 1));
        return program;
    }

    protected Program activeProgramFromDaysAgo(int daysAgo) {
        // Every program built here is named Mine and uses the t25alpha template. daysAgo 0 starts
        // it today and 1 starts it yesterday.
        return program("Mine", "t25alpha", DateUtil.addDay(DateUtil.getToday(), -daysAgo), true);
    }

    protected long dayId(Program program, Date date) {
        // Reads the id through count, because longForQuery takes a single column. If no row exists
        // for that date, the query throws instead of returning a default.
        return count("select id from workouts where program_id = ? and date = ?",
                String.valueOf(program.getId()), DateUtil.formatSimple(date));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent becomes an empty one. setClass then points either kind at type, so an
        // intent that a screen started keeps its extras but is aimed at the activity under test.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(app(), type);
        // setup() takes the activity through create, start and resume until it is visible, so its
        // views and menus are ready when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /**
     * Chooses an options-menu item as ActionBarSherlock delivers it.
     */
    protected boolean menu(SherlockActivity activity, int itemId) {
        android.view.Menu menu = new RoboMenu(activity);
        // Builds the menu the way the framework does: create the panel, then prepare it so that
        // item visibility reflects the screen's current state, and only then select the item.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        android.view.MenuItem item = menu.findItem(itemId);
        // Fails if the item is missing or hidden after preparation, so a test cannot choose an
        // item the user could not see.
        assertTrue("menu item missing", item != null && item.isVisible());
        return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    /**
     * Chooses a context-menu item for the row at position.
     */
    protected boolean contextItem(Activity activity, int itemId, int position) {
        // The menu info carries position as both the row position and the row id, and has no
        // target view. The anonymous item returns this info so the activity can tell which row was
        // chosen.
        final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position, position);
        return activity.onContextItemSelected(new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        });
    }

    protected void clickRow(ListView list, int position) {
        // Builds a fresh row view from the adapter and passes position as the item id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    protected String rowText(ListView list, int position, int textId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    /**
     * Lets background threads finish, running what they post to the main thread.
     */
    protected void waitFor(Callable<Boolean> done) throws Exception {
        // Polls every 20 ms for at most 10 seconds. A condition that is already true returns
        // before any sleep, and every wait idles the main looper so that results posted by
        // background threads run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Parse and the crash handler are JVM-wide: each test's application sets them up anew.
     */
    @After
    public void resetStatics() {
        // Tears down Parse's static state and removes the default uncaught-exception handler, so
        // the next test's application installs its own.
        ParseReset.reset();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
