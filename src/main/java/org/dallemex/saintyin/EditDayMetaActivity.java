/*
 * Lists and edits the day metadata values recorded for one calendar date. The date arrives as the
 * dateString extra and is parsed once in onCreate into metaDate. onResume and every change reload
 * the list from DayMetaService for that date, so the MetaValueAdapter shows stored data after each
 * edit. The options menu opens a chooser of visible meta types: a normal type opens a value
 * dialog, while the other type launches EditMetaTypeActivity, and adding resumes through
 * onActivityResult. A long press on a row edits or deletes that value.
 */
package org.dallemex.saintyin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.model.daymeta.MetaDialogHelper;
import org.dallemex.saintyin.model.daymeta.MetaType;
import org.dallemex.saintyin.model.daymeta.MetaValue;
import org.dallemex.saintyin.model.daymeta.MetaValueAdapter;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.SynthBox;
import org.dallemex.synth.android.dialog.DialogItem;

public class EditDayMetaActivity extends SaintYinOptionsItemActivity {
    private ListView valueList;
    private MetaValueAdapter values;
    private Date metaDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_day_meta);

        valueList = (ListView) findViewById(R.id.lstValues);
        values = new MetaValueAdapter(this);
        valueList.setAdapter(values);
        // Registering the list lets onCreateContextMenu and onContextItemSelected below handle
        // long presses on its rows.
        registerForContextMenu(valueList);

        // A null from DateUtil.parseSimple ends the activity. loadValues skips its work for a null
        // date, so onResume does not query with it.
        metaDate = loadDate();
        if (metaDate == null) {
            SynthBox.showMessage("Could not load day to edit", this);
            finish();
        } else {
            TextView txtDayInfo = attachTextView(R.id.txtDayInfo);
            txtDayInfo.setText(DateUtil.formatLong(metaDate));
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only the value list gets the edit/delete menu; other views keep the default context
        // menu.
        if (v == valueList) {
            getMenuInflater().inflate(R.menu.meta_value_list_menu, menu);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.edit_day_meta_menu, menu);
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
    protected void onResume() {
        super.onResume();
        loadValues(metaDate);
    }

    private AppTask chooseMeta = new AppTask() {
        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(EditDayMetaActivity.this);
            final DialogItem<MetaType>[] choices = getApp().getMetaTypeService().getVisibleMetaTypesDialogItems();

            // With no visible types a message is shown, but the chooser is still built and shown
            // with an empty item list.
            if (choices.length == 0)
                SynthBox.showMessage(EditDayMetaActivity.this.getString(R.string.noVisibleMetaTypes), EditDayMetaActivity.this);

            builder.setItems(choices, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // which is the index of the clicked row. It matches the choices array because
                    // the same array was passed to setItems.
                    DialogItem<MetaType> choice = choices[which];
                    dialog.dismiss();

                    startAddData(choice.getTag());
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

        }
    };

    private void startAddData(MetaType type) {
        // The other type means the user wants a new custom type. EditMetaTypeActivity is started
        // with the ADD_NEW_TYPE request code, and when it returns the new type's name,
        // onActivityResult calls back into this method.
        if (getApp().getMetaTypeService().isOtherType(type)) {
            startActivityForResult(new Intent(this, EditMetaTypeActivity.class), EditWorkoutDayActivity.ADD_NEW_TYPE);
        } else {
            new MetaDialogHelper(getApp().getMetaTypeService()).showMetaDialog(type, metaDate, this, new MetaDialogHelper.MetaValueChangeListener() {
                public void valueUpdated(MetaValue value) {
                    // Persists the value from the dialog and reloads the list so the new entry
                    // appears.
                    getApp().getDayMetaService().updateMetaValue(value);
                    loadValues(metaDate);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode and resultCode are not checked. Any result whose data carries a metaType
        // extra that valueOfSafe resolves to a non-other type opens the add dialog for it.
        // Excluding the other type keeps startAddData from launching EditMetaTypeActivity again.
        if (data != null) {
            String typeName = data.getStringExtra("metaType");
            MetaType metaType = getApp().getMetaTypeService().valueOfSafe(typeName);
            if (metaType != null && !getApp().getMetaTypeService().isOtherType(metaType)) {
                startAddData(metaType);
            }
        }
    }

    private void startEditData(MetaValue value) {
        new MetaDialogHelper(getApp().getMetaTypeService()).showEditMetaDialog(value, metaDate, this, new MetaDialogHelper.MetaValueChangeListener() {
            public void valueUpdated(MetaValue value) {
                getApp().getDayMetaService().updateMetaValue(value);
                loadValues(metaDate);
            }
        });
    }

    /**
     * The day argument only decides whether to reload; the query itself uses the metaDate field.
     * Clearing first keeps rows from piling up across reloads.
     */
    private void loadValues(Date day) {
        if (day != null) {
            values.clear();
            List<MetaValue> dataByDate = getApp().getDayMetaService().getDataByDate(metaDate);

            values.addAll(dataByDate);
        }
    }

    private Date loadDate() {
        // The date travels as a string extra and parseSimple turns it back into a Date; the caller
        // must use the matching simple format.
        String dateString = getIntent().getStringExtra("dateString");
        return DateUtil.parseSimple(dateString);
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The row id from the menu info is used as the index into the adapter's values.
        MetaValue value = values.get((int) info.id);

        switch (item.getItemId()) {
            case R.id.menuEditValue:
                startEditData(value);
                return true;
            case R.id.menuDeleteValue:
                // Deletes at once with no confirmation, then reloads so the removed row
                // disappears.
                getApp().getDayMetaService().deleteById(value.getId());
                loadValues(metaDate);
                SynthBox.toast("Data deleted", this);
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }
}
