/*
 * Tests recording values against a date, stored as day_log rows, and managing their types, stored
 * as custom_meta_types rows, through the day editor, the browse screens and the type editor.
 * Helpers open the add-data chooser and pick a type, fill in and confirm the value dialog, set a
 * date on the browse screen's pickers, and capture the action mode that tapping a type row opens.
 * Checks read the database directly with text() and count(), and read list rows from fresh adapter
 * views. Dialog and toast shadows hold only the latest instance, so each helper reads them right
 * after the click that creates them.
 */
package org.dallemex.saintyin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.Date;

import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * M1-M8: values recorded for a date, and the custom data types.
 */
public class DayMetaJobsTest extends AppTestBase {

    /**
     * Today in DateUtil's simple format, which is the form day_log.date and the dateString extra
     * use.
     */
    private final String today = DateUtil.formatSimple(new Date());

    private EditWorkoutDayActivity todayEditor() {
        // Creates a program starting today and opens the editor on today's workout row, passing
        // that row's id as the dayId extra.
        Program program = activeProgramFromDaysAgo(0);
        return start(EditWorkoutDayActivity.class, new Intent().putExtra("dayId", dayId(program, DateUtil.getToday())));
    }

    /**
     * Opens the chooser from the menu, picks the type and returns its value dialog.
     */
    private Dialog addData(SaintYinOptionsItemActivity activity, String typeLabel) {
        menu(activity, R.id.menuAddData);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(chooser);
        // Clicks every chooser item whose label equals typeLabel. If no label matches, nothing is
        // clicked and the helper returns whatever dialog was already the latest.
        for (int i = 0; i < shadow.getItems().length; i++) {
            if (shadow.getItems()[i].toString().equals(typeLabel)) {
                shadow.clickOnItem(i);
            }
        }
        // Picking a type opens its value dialog, so the latest dialog at this point is that
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    private void enter(Dialog dialog, String value) {
        ((EditText) dialog.findViewById(R.id.metaValue)).setText(value);
        dialog.findViewById(R.id.ok).performClick();
    }

    @Test
    public void aValueIsRecordedForTheDay() {
        EditWorkoutDayActivity edit = todayEditor();
        Dialog dialog = addData(edit, "Weight");
        assertEquals("Add", ((TextView) dialog.findViewById(R.id.ok)).getText().toString());
        // The spaces around the value are trimmed before saving, so the stored content is 81.5.
        enter(dialog, " 81.5 ");
        assertEquals("Weight|WEIGHT|81.5", text("select name || '|' || type_name || '|' || content from day_log where date = ?", today));

        dialog = addData(edit, "Rating");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutRating).getVisibility());
        ((RatingBar) dialog.findViewById(R.id.rbWorkout)).setRating(4);
        assertEquals("Good", ((TextView) dialog.findViewById(R.id.lblRating)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("4.0", text("select content from day_log where type_name = 'RATING'"));

        // A blank note is not saved, so the count stays at the two rows added above.
        enter(addData(edit, "Note"), "   ");
        assertEquals(2, count("select count(*) from day_log"));

        ListView values = (ListView) edit.findViewById(R.id.lstValues);
        // Each row of the values list shows the type name, a colon and the value.
        assertEquals("Weight: 81.5", ((TextView) values.getAdapter().getView(0, null, values)).getText().toString());
    }

    @Test
    public void otherCreatesATypeAndThenTakesItsValue() {
        EditWorkoutDayActivity edit = todayEditor();
        menu(edit, R.id.menuAddData);
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Other is the last item in the chooser; clicking it starts EditMetaTypeActivity for a
        // result.
        assertEquals("Other", chooser.getItems()[chooser.getItems().length - 1].toString());
        chooser.clickOnItem(chooser.getItems().length - 1);

        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditMetaTypeActivity type = start(EditMetaTypeActivity.class, request);
        ((EditText) type.findViewById(R.id.txtName)).setText("Steps");
        type.findViewById(R.id.btnSave).performClick();
        assertTrue(type.isFinishing());
        // Feeding the type screen's result back into the editor opens the value dialog for the new
        // type. That type is stored under its name in upper case, so Steps becomes STEPS.
        shadowOf(edit).receiveResult(request, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());

        enter(ShadowDialog.getLatestDialog(), "9000");
        assertEquals("Steps|STEPS|9000", text("select name || '|' || type_name || '|' || content from day_log"));
    }

    @Test
    public void aValueIsEditedAndDeletedFromItsMenu() {
        EditWorkoutDayActivity edit = todayEditor();
        enter(addData(edit, "Weight"), "80");
        enter(addData(edit, "Calories"), "500");

        // Position 1 is Weight and position 0 is Calories: the edit below changes WEIGHT, and
        // after deleting row 0 only WEIGHT is left.
        contextItem(edit, R.id.menuEditValue, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.ok)).getText().toString());
        assertEquals("80", ((EditText) dialog.findViewById(R.id.metaValue)).getText().toString());
        enter(dialog, "79");
        assertEquals("79", text("select content from day_log where type_name = 'WEIGHT'"));
        assertEquals(2, count("select count(*) from day_log"));

        contextItem(edit, R.id.menuDeleteValue, 0);
        assertEquals("Data deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("WEIGHT", text("select group_concat(type_name) from day_log"));
    }

    @Test
    public void dayDataIsBrowsedOverDatesAndOpened() {
        // One value today and one from long ago; the default browse range includes only the first.
        db().execSQL("insert into day_log (name, type_name, content, date) values ('Weight', 'WEIGHT', '80', ?)", new Object[] {today});
        db().execSQL("insert into day_log (name, type_name, content, date) values ('Weight', 'WEIGHT', '90', '2000-01-01')");
        Main main = start(Main.class);
        menu(main, R.id.browseMeta);
        ActivityController<BrowseMetaActivity> screen = Robolectric.buildActivity(BrowseMetaActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        BrowseMetaActivity browse = screen.get();

        ListView days = (ListView) browse.findViewById(R.id.lstDays);
        // The default range shows 8 days, and row 7, the last one, is today. It is marked with *
        // and lists its values.
        assertEquals(8, days.getCount());
        String last = ((TextView) days.getAdapter().getView(7, null, days)).getText().toString();
        assertEquals("*" + DateUtil.formatLong(new Date()) + ", Weight:80", last);

        // Hiding empty days leaves only today, because the old row falls outside the range.
        browse.findViewById(R.id.cbShowEmptyDays).performClick();
        assertEquals(1, days.getCount());
        clickRow(days, 0);
        Intent open = shadowOf(browse).getNextStartedActivity();
        assertEquals(today, open.getStringExtra("dateString"));
        EditDayMetaActivity edit = start(EditDayMetaActivity.class, open);
        enter(addData(edit, "Calories"), "250");
        assertEquals("250", text("select content from day_log where type_name = 'CALORIES' and date = ?", today));

        // Moves the start date back 20 days and then resets it. After pause and stop no
        // LAST_META_START_DATE key is stored.
        pick(browse, R.id.btnStartDate, DateUtil.addDay(DateUtil.getToday(), -20));
        menu(browse, R.id.menuResetDates);
        assertEquals("Dates reset", ShadowToast.getTextOfLatestToast());
        screen.pause().stop();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(browse).contains(Preference.LAST_META_START_DATE.name()));
    }

    /**
     * Moves the picker of the button's date to date and presses Done.
     */
    private void pick(BrowseMetaActivity browse, int buttonId, Date date) {
        // Opens the date dialog for the button, sets its picker, presses the positive button and
        // idles the looper so that work posted by the screen runs before the caller reads it.
        browse.findViewById(buttonId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        DateUtil.updatePicker(date, (DatePicker) dialog.findViewById(R.id.datePicker));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(browse.getMainLooper()).idle();
    }

    @Test
    public void browsingIgnoresAStartAfterTheEnd() {
        BrowseMetaActivity browse = start(BrowseMetaActivity.class);
        Button startButton = (Button) browse.findViewById(R.id.btnStartDate);
        String defaultStart = startButton.getText().toString();
        // A start date after the end date is ignored: the list keeps its 8 rows and the button
        // keeps its old text.
        pick(browse, R.id.btnStartDate, DateUtil.addDay(new Date(), 1));
        assertEquals(8, ((ListView) browse.findViewById(R.id.lstDays)).getCount());
        assertEquals(defaultStart, startButton.getText().toString());
    }

    @Test
    public void theChosenRangeOutlivesARecreatedScreen() {
        ActivityController<BrowseMetaActivity> screen = Robolectric.buildActivity(BrowseMetaActivity.class).setup();
        pick(screen.get(), R.id.btnEndDate, DateUtil.addDay(DateUtil.getToday(), -2));
        // After the screen is recreated, the end date stays two days back. The 8-day default range
        // shrinks to 8 − 2 = 6 rows.
        BrowseMetaActivity again = screen.recreate().get();
        assertEquals(DateUtil.formatMedium(DateUtil.addDay(DateUtil.getToday(), -2)),
                ((Button) again.findViewById(R.id.btnEndDate)).getText().toString());
        assertEquals(6, ((ListView) again.findViewById(R.id.lstDays)).getCount());
    }

    @Test
    public void aCustomTypeIsCreatedAndBadNamesAreRefused() {
        Main main = start(Main.class);
        menu(main, R.id.menuBrowseCustomTypes);
        BrowseCustomMetaTypeActivity browse = start(BrowseCustomMetaTypeActivity.class, shadowOf(main).getNextStartedActivity());
        menu(browse, R.id.menuAddType);
        EditMetaTypeActivity edit = start(EditMetaTypeActivity.class, shadowOf(browse).getNextStartedActivity());

        EditText name = (EditText) edit.findViewById(R.id.txtName);
        // A blank name keeps the screen open and saves nothing.
        name.setText("  ");
        edit.findViewById(R.id.btnSave).performClick();
        assertFalse(edit.isFinishing());
        name.setText("weight");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("That name already exists or is invalid.", ShadowToast.getTextOfLatestToast());
        // "weight" differs only in case from an existing type and is refused; the count of 7 shows
        // that no row was added.
        assertEquals(7, count("select count(*) from custom_meta_types"));

        name.setText("Resting Pulse");
        ((RadioButton) edit.findViewById(R.id.radioTypeNumber)).setChecked(true);
        edit.findViewById(R.id.btnSave).performClick();
        assertTrue(edit.isFinishing());
        // "Resting Pulse" is stored as RESTING_PULSE, in upper case with the space turned into an
        // underscore, visible, and with the input type stored for the number choice.
        assertEquals("RESTING_PULSE|12290|1", text("select type_name || '|' || input_type || '|' || is_visible from custom_meta_types where name = 'Resting Pulse'"));
    }

    /**
     * Taps a type's row and returns the action mode it opens.
     */
    private ActionMode tapType(final BrowseCustomMetaTypeActivity browse, int position) {
        // Wraps the window callback in a proxy that records the ActionMode passed to
        // onActionModeStarted and forwards every call to the original callback, so the activity
        // still gets them all. If no mode starts, the helper returns null.
        final Window.Callback activity = browse.getWindow().getCallback();
        final ActionMode[] started = new ActionMode[1];
        browse.getWindow().setCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Window.Callback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onActionModeStarted")) {
                        started[0] = (ActionMode) args[0];
                    }
                    return method.invoke(activity, args);
                }));
        clickRow((ListView) browse.findViewById(R.id.lstTypes), position);
        return started[0];
    }

    private int typeRow(ListView types, String name) {
        // Returns the first row whose text starts with the name and a colon, or -1 if no row does.
        for (int i = 0; i < types.getCount(); i++) {
            if (((TextView) types.getAdapter().getView(i, null, types)).getText().toString().startsWith(name + ":")) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aTypeIsHiddenEditedAndDeletedFromItsActionMode() {
        db().execSQL("insert into day_log (name, type_name, content, date) values ('Note', 'NOTE', 'tired', ?)", new Object[] {today});
        BrowseCustomMetaTypeActivity browse = start(BrowseCustomMetaTypeActivity.class);
        ListView types = (ListView) browse.findViewById(R.id.lstTypes);
        int weight = typeRow(types, "Weight");
        // Row text is the name, a colon and the visibility word. A visible type shows two spaces
        // before Visible, and a hidden one shows a single space.
        assertEquals("Weight:  Visible", ((TextView) types.getAdapter().getView(weight, null, types)).getText().toString());

        ActionMode mode = tapType(browse, weight);
        assertEquals("Hide", mode.getMenu().findItem(R.id.menuToggleVisible).getTitle().toString());
        mode.getMenu().performIdentifierAction(R.id.menuToggleVisible, 0);
        assertEquals(0, count("select is_visible from custom_meta_types where type_name = 'WEIGHT'"));
        assertEquals("Weight: Hidden", ((TextView) types.getAdapter().getView(weight, null, types)).getText().toString());
        // A hidden type is left out of the chooser items that the add-data menu offers.
        for (CharSequence choice : app().getMetaTypeService().getVisibleMetaTypesDialogItems()) {
            assertFalse("Weight".equals(choice.toString()));
        }

        mode = tapType(browse, weight);
        mode.getMenu().performIdentifierAction(R.id.menuEditValue, 0);
        Intent intent = shadowOf(browse).getNextStartedActivity();
        EditMetaTypeActivity edit = start(EditMetaTypeActivity.class, intent);
        // When an existing type is edited its name cannot be changed. Weight starts as a number,
        // and switching it to text stores input_type 1.
        assertFalse(edit.findViewById(R.id.txtName).isEnabled());
        assertTrue(((RadioButton) edit.findViewById(R.id.radioTypeNumber)).isChecked());
        ((RadioButton) edit.findViewById(R.id.radioTypeText)).setChecked(true);
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("Weight|1", text("select name || '|' || input_type from custom_meta_types where type_name = 'WEIGHT'"));

        mode = tapType(browse, typeRow(types, "Note"));
        mode.getMenu().performIdentifierAction(R.id.menuDeleteValue, 0);
        assertEquals(0, count("select count(*) from custom_meta_types where type_name = 'NOTE'"));
        assertEquals(6, types.getCount());
        // Deleting the Note type removes its row and leaves 6 types, but the day_log row recorded
        // under NOTE stays.
        assertEquals(1, count("select count(*) from day_log where type_name = 'NOTE'"));
    }
}
