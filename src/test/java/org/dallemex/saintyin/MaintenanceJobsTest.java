/*
 * Drives the day-moving screens through Robolectric and reads the resulting dates back from the
 * workouts and personal_programs tables. Each test starts Main and picks a context item on a list
 * row to get the Intent for the next screen. It starts that screen with the Intent, sets its date
 * picker and saves. Stored dates are then compared with offsets from today built by plus. dayOf
 * and plus both rest on the today field, so expected and stored dates are measured from the same
 * day.
 */
package org.dallemex.saintyin;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;

import java.util.Date;

import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin.model.program.Program;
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
 * S1-S3: moving days, moving a whole program, and the T25 Alpha fix.
 */
public class MaintenanceJobsTest extends AppTestBase {

    /**
     * Captured once per test instance; every expected date in the class is an offset from it.
     */
    private final Date today = DateUtil.getToday();

    /**
     * Returns the stored date string of the row holding the given workout id.
     */
    private String dayOf(String workouts) {
        return text("select date from workouts where workouts = ?", workouts);
    }

    /**
     * Uses the same formatSimple as the stored dates, so results compare as plain strings; plus(0)
     * is today.
     */
    private String plus(int days) {
        return DateUtil.formatSimple(DateUtil.addDay(today, days));
    }

    @Test
    public void shiftingADayMovesItAndTheDaysAfterIt() throws Exception {
        // The program starts today, so its 15 days run from plus(0) to plus(14), with t251 first
        // and t252 on plus(1).
        Program program = activeProgramFromDaysAgo(0);
        Main main = start(Main.class);
        // Position 2 is the third day, dated plus(2); moving it to plus(5) is a shift of three
        // days.
        contextItem(main, R.id.menuShiftDays, 2);
        final ShiftDaysActivity shift = start(ShiftDaysActivity.class, shadowOf(main).getNextStartedActivity());
        DateUtil.updatePicker(DateUtil.addDay(today, 5), (DatePicker) shift.findViewById(R.id.dateNewDate));
        shift.findViewById(R.id.btnDone).performClick();
        waitFor(shift::isFinishing);

        // Earlier days stay where they are, while the picked day and each later one move by three:
        // t253 goes from plus(2) to plus(5), t254 from plus(3) to plus(6), and the end date from
        // plus(14) to plus(17).
        assertEquals(plus(1), dayOf("t252"));
        assertEquals(plus(5), dayOf("t253"));
        assertEquals(plus(6), dayOf("t254"));
        assertEquals(plus(17), text("select end_date from personal_programs where id = " + program.getId()));
    }

    @Test
    public void shiftingAPastDayAsksFirst() throws Exception {
        // Started three days ago, so position 0 is t251 on plus(-3).
        activeProgramFromDaysAgo(3);
        Main main = start(Main.class);
        contextItem(main, R.id.menuShiftDays, 0);
        final ShiftDaysActivity shift = start(ShiftDaysActivity.class, shadowOf(main).getNextStartedActivity());
        // Both the source day and the target lie before today, and the save waits on a
        // confirmation dialog instead of finishing at once.
        DateUtil.updatePicker(DateUtil.addDay(today, -2), (DatePicker) shift.findViewById(R.id.dateNewDate));
        shift.findViewById(R.id.btnDone).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You are shifting days in the past. Continue?", shadowOf(warning).getMessage().toString());
        // Confirming applies a one-day shift: t251 moves from plus(-3) to plus(-2), and t252
        // follows from plus(-2) to plus(-1).
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(shift::isFinishing);
        assertEquals(plus(-2), dayOf("t251"));
        assertEquals(plus(-1), dayOf("t252"));
    }

    @Test
    public void teleportMovesEveryDayOfTheProgram() throws Exception {
        Program program = activeProgramFromDaysAgo(0);
        Main main = start(Main.class);
        // Position 4 is t255 on plus(4); dropping it on plus(7) gives an offset of three days.
        contextItem(main, R.id.menutItemTeleport, 4);
        final TeleportActivity teleport = start(TeleportActivity.class, shadowOf(main).getNextStartedActivity());
        DateUtil.updatePicker(DateUtil.addDay(today, 7), (DatePicker) teleport.findViewById(R.id.datePicker));
        menu(teleport, R.id.menuItemSave);
        waitFor(teleport::isFinishing);

        // Unlike a shift, the days before the chosen one move too: t251 goes from plus(0) to
        // plus(3), and the end date from plus(14) to plus(17).
        assertEquals(plus(3), dayOf("t251"));
        assertEquals(plus(7), dayOf("t255"));
        assertEquals(plus(17), text("select end_date from personal_programs where id = " + program.getId()));

        // A day id with no matching row makes the activity finish during create and name the id in
        // a toast.
        TeleportActivity bad = Robolectric.buildActivity(TeleportActivity.class,
                new Intent(app(), TeleportActivity.class).putExtra("dayId", 99L)).create().get();
        assertTrue(bad.isFinishing());
        assertEquals("Invalid day id supplied: '99'", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void t25AlphaSpeed3DaysAreFixed() {
        Program alpha = activeProgramFromDaysAgo(0);
        // An inactive program dated today, so its rows can share dates with the active one and the
        // fix has to tell them apart by program.
        Program other = program("P90X", "p90x", today, false);
        // commit() writes synchronously, so the experimental setting is stored before Main is
        // created.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(Preference.SHOW_EXPERIMENTAL.name(), true).commit();
        Main main = start(Main.class);
        menu(main, R.id.menuItemFixAlpha);
        Intent fixIntent = shadowOf(main).getNextStartedActivity();
        FixAlphaGammaSpeed3 fix = start(FixAlphaGammaSpeed3.class, fixIntent);
        // Before any row is changed nothing qualifies, so the screen closes at once with a toast.
        assertTrue(fix.isFinishing());
        assertEquals("No programs found that need fixing", ShadowToast.getTextOfLatestToast());

        // Changes every row dated plus(14), whichever program owns it.
        db().execSQL("update workouts set workouts = 't2515' where date = ?", new Object[] {plus(14)});
        db().execSQL("update workouts set workouts = 't2515' where program_id = ? and date = ?", new Object[] {other.getId(), plus(1)});
        fix = start(FixAlphaGammaSpeed3.class, fixIntent);
        assertFalse(fix.isFinishing());
        // Only the active program is listed, although the other program now holds a t2515 row too.
        assertEquals(1, ((ListView) fix.findViewById(R.id.programs)).getCount());
        Button button = (Button) fix.findViewById(R.id.btnFix);
        assertTrue(button.isEnabled());
        button.performClick();
        assertTrue(fix.isFinishing());
        // The fix rewrites the active program's t2515 day to t2516 and leaves the other program's
        // row untouched.
        assertEquals("t2516", text("select workouts from workouts where program_id = ? and date = ?", String.valueOf(alpha.getId()), plus(14)));
        assertEquals("t2515", text("select workouts from workouts where program_id = ? and date = ?", String.valueOf(other.getId()), plus(1)));
    }
}
