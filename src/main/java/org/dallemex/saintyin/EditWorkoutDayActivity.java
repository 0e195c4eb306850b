/*
 * Edits one workout day: its completed flag and the day metadata values stored for its date. The
 * day is loaded in onCreate from the dayId extra through the workout day DAO. onResume and every
 * add, edit or delete then reload the check box and the list from stored data. Values are added
 * through a chooser of visible meta types; the other type is routed to EditMetaTypeActivity and
 * adding resumes in onActivityResult. Long-pressing a row offers edit or delete.
 */
package org.dallemex.saintyin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

import org.dallemex.saintyin.model.daymeta.MetaDialogHelper;
import org.dallemex.saintyin.model.daymeta.MetaType;
import org.dallemex.saintyin.model.daymeta.MetaValue;
import org.dallemex.saintyin.model.daymeta.MetaValueAdapter;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.SynthBox;
import org.dallemex.synth.android.dialog.DialogItem;

public class EditWorkoutDayActivity extends SaintYinOptionsItemActivity {
    /**
     * Request code used when launching EditMetaTypeActivity, here and in EditDayMetaActivity.
     * EditMetaTypeActivity also returns it as its result code.
     */
    public static final int ADD_NEW_TYPE = 1;

    private CheckBox completed;
    private ListView valueList;
    private MetaValueAdapter values;
    private WorkoutDay workoutDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_workout_day);

        valueList = (ListView) findViewById(R.id.lstValues);
        values = new MetaValueAdapter(this);
        valueList.setAdapter(values);
        registerForContextMenu(valueList);

        completed = (CheckBox) findViewById(R.id.cbCompleted);
        // Reads the box and writes the whole day back through the service on each change.
        // loadValues calls setChecked with the stored flag; when that changes the box, this
        // listener fires and writes the same value again.
        completed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                workoutDay.setCompleted(completed.isChecked());
                getApp().getWorkoutDayService().update(workoutDay);
            }
        });

        // Loaded after the listener is attached. The listener fires only once loadValues sets the
        // box, and loadValues does that only for a non-null day.
        workoutDay = loadDay();
        if (workoutDay == null) {
            SynthBox.showMessage("Could not load day to edit", this);
            finish();
        } else {
            TextView txtDayInfo = attachTextView(R.id.txtDayInfo);
            txtDayInfo.setText(DateUtil.formatLong(workoutDay.getDate()));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadValues(workoutDay);
    }

    private void startAddData(MetaType type) {
        if (getApp().getMetaTypeService().isOtherType(type)) {
            // Choosing the other type starts EditMetaTypeActivity to define a new type. Its
            // returned name brings control back here through onActivityResult.
            startActivityForResult(new Intent(this, EditMetaTypeActivity.class), ADD_NEW_TYPE);
        } else {
            // Values are keyed by the day's date, not by the workout day id. This is the same
            // date-keyed data that EditDayMetaActivity lists.
            new MetaDialogHelper(getApp().getMetaTypeService()).showMetaDialog(type, workoutDay.getDate(), this, new MetaDialogHelper.MetaValueChangeListener() {
                public void valueUpdated(MetaValue value) {
                    getApp().getDayMetaService().updateMetaValue(value);
                    loadValues(workoutDay);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked. A returned metaType extra
        // naming a known non-other type opens its value dialog at once, and the other type is
        // excluded so the type editor is not launched again.
        if (data != null) {
            String typeName = data.getStringExtra("metaType");
            MetaType metaType = getApp().getMetaTypeService().valueOfSafe(typeName);
            if (metaType != null && !getApp().getMetaTypeService().isOtherType(metaType)) {
                startAddData(metaType);
            }
        }
    }

    private void startEditData(MetaValue value) {
        new MetaDialogHelper(getApp().getMetaTypeService()).showEditMetaDialog(value, workoutDay.getDate(), this, new MetaDialogHelper.MetaValueChangeListener() {
            public void valueUpdated(MetaValue value) {
                getApp().getDayMetaService().updateMetaValue(value);
                loadValues(workoutDay);
            }
        });
    }

    private void loadValues(WorkoutDay day) {
        if (day != null) {
            // Syncs the box with the stored flag before rebuilding the list from the day's date.
            completed.setChecked(day.isCompleted());

            values.clear();
            List<MetaValue> dataByDate = getApp().getDayMetaService().getDataByDate(day.getDate());

            values.addAll(dataByDate);
        }
    }

    private WorkoutDay loadDay() {
        // The id arrives as a long extra and is narrowed to int. A missing extra gives 0, which is
        // passed to the DAO like any other id.
        int id = (int) getIntent().getLongExtra("dayId", 0);
        return getApp().getWorkoutDayDao().getDayById(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.edit_workout_day_menu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuAddData:
                chooseMeta.run();
                return true;
            default:
                return super.onMenuItemSelected(featureId, item);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only long presses on the value list get the edit/delete menu.
        if (v == valueList) {
            getMenuInflater().inflate(R.menu.meta_value_list_menu, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The adapter row id from the menu info serves as the index into values.
        MetaValue value = values.get((int) info.id);

        switch (item.getItemId()) {
            case R.id.menuEditValue:
                startEditData(value);
                return true;
            case R.id.menuDeleteValue:
                // Deletes without confirmation, then reloads so the list and check box match
                // storage.
                getApp().getDayMetaService().deleteById(value.getId());
                loadValues(workoutDay);
                SynthBox.toast("Data deleted", this);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    private AppTask chooseMeta = new AppTask() {
        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(EditWorkoutDayActivity.this);

            // No message is shown here when this array is empty; the dialog then simply has no
            // items.
            final DialogItem<MetaType>[] choices = getApp().getMetaTypeService().getVisibleMetaTypesDialogItems();

            builder.setItems(choices, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // which is the row index in choices, since the same array backs the dialog
                    // items.
                    DialogItem<MetaType> choice = choices[which];
                    dialog.dismiss();
                    startAddData(choice.getTag());
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

        }
    };

}
