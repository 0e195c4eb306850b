/*
 * Shows day meta entries for a chosen date range and opens the day editor for a tapped day. The
 * start date comes from saved instance state, then from a stored preference, and otherwise
 * defaults to a week back. The end date comes from saved instance state or defaults to today. Date
 * dialogs change either date and reload the list. A checkbox backed by the SHOW_EMPTY_DAYS
 * preference decides whether days with no values are listed. A start date picked by the user is
 * stored on stop, and the menu can reset both dates and clear what was stored.
 */
package org.dallemex.saintyin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.dallemex.saintyin.model.daymeta.DayMeta;
import org.dallemex.saintyin.model.daymeta.DayMetaAdapter;
import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.BundleHelper;
import org.dallemex.synth.android.AppItemTask;
import org.dallemex.synth.android.ItemClickTask;

public class BrowseMetaActivity extends SaintYinOptionsItemActivity {

    private Button btnEndDate;
    private Button btnStartDate;
    private Date endDate;
    private Date startDate;
    private DayMetaAdapter days;
    /**
     * Set only when the user picks a start date and cleared by a reset, so onStop stores only a
     * start the user chose.
     */
    private boolean startDateChanged;

    @Override
    protected void onStop() {
        super.onStop();
        // Stored as a simple-format string, which initStartDate parses back when the saved
        // instance state has no start date.
        if(startDateChanged) {
            PreferenceManager.getDefaultSharedPreferences(this).
                    edit().
                    putString(Preference.LAST_META_START_DATE.name(), DateUtil.formatSimple(startDate)).
                    commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by onCreate, so a recreated screen keeps the chosen range.
        outState.putString("startDate", DateUtil.formatSimple(startDate));
        outState.putString("endDate", DateUtil.formatSimple(endDate));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_meta);
        btnStartDate = (Button) findViewById(R.id.btnStartDate);
        btnStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker.OnDateChangedListener listener = new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // Applies on every change inside the dialog, so the button labels follow
                        // the picker. The list is reloaded only when Done is pressed.
                        updateStartDateAndLabels(DateUtil.getDateFromDatePicker(datePicker));
                        startDateChanged = true;
                    }
                };
                showDatePicker(startDate, listener);
            }
        });
        btnEndDate = (Button) findViewById(R.id.btnEndDate);
        btnEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker.OnDateChangedListener listener = new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        updateEndDateAndLabels(DateUtil.getDateFromDatePicker(datePicker));
                    }
                };
                showDatePicker(endDate, listener);
            }
        });
        // Without saved dates, the start falls back to the stored preference and then to a week
        // ago, and the end falls back to today.
        initStartDate(BundleHelper.getString("startDate", savedInstanceState), true);
        initEndDate(BundleHelper.getString("endDate", savedInstanceState));
        updateLabels();

        days = new DayMetaAdapter(this);
        ListView listView = (ListView) findViewById(R.id.lstDays);
        listView.setAdapter(days);
        new ItemClickTask<DayMeta>(listView, editMetaDay);

        // On the very first visit, showing empty days is switched on and this key is set, so that
        // happens only once. After that, the user's checkbox choice stands.
        String HAS_SEEN_KEY = "HAS_SEEN_META_BEFORE";
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean hasSeen = preferences.getBoolean(HAS_SEEN_KEY, false);
        if(! hasSeen) {
            preferences.edit().putBoolean(HAS_SEEN_KEY, true).putBoolean(Preference.SHOW_EMPTY_DAYS.name(), true).commit();
        }
        CheckBox showEmptyDays = (CheckBox) findViewById(R.id.cbShowEmptyDays);
        showEmptyDays.setChecked(preferences.getBoolean(Preference.SHOW_EMPTY_DAYS.name(), false));
        showEmptyDays.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Stored before loadDays, because loadDays reads the preference rather than the
                // checkbox.
                preferences.edit().putBoolean(Preference.SHOW_EMPTY_DAYS.name(), isChecked).commit();
                loadDays();
            }
        });
    }

    private void showDatePicker(Date date, DatePicker.OnDateChangedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BrowseMetaActivity.this);
        View dialogView = View.inflate(BrowseMetaActivity.this, R.layout.pick_a_date_dialog, null);

        DatePicker picker = (DatePicker) dialogView.findViewById(R.id.datePicker);

        DateUtil.initDatePicker(date, picker, listener);
        builder.setView(dialogView);
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                loadDays();
            }
        });
        // Not cancelable, so the dialog closes only through Done, which always reloads the list.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * A start after the end is ignored and the previous start is kept. For example, with the end
     * on the 10th, picking the 12th leaves the start as it was, while the picker still shows the
     * 12th.
     */
    private void updateStartDateAndLabels(Date date) {
        if(date.compareTo(endDate) <= 0) {
            startDate = date;
            updateLabels();
        }
    }

    /**
     * Mirror rule: an end before the start is ignored, so a pick can never put the end before the
     * start.
     */
    private void updateEndDateAndLabels(Date date) {
        if(date.compareTo(startDate) >= 0) {
            endDate = date;
            updateLabels();
        }
    }

    private void updateLabels() {
        btnEndDate.setText(DateUtil.formatMedium(endDate));
        btnStartDate.setText(DateUtil.formatMedium(startDate));
    }

    private void initEndDate(String endDateString) {
        endDate = DateUtil.parseSimple(endDateString);
        if(endDate == null) {
            endDate = DateUtil.getToday();
        }
    }

    /**
     * useSavedDate is false only for a reset. A reset skips the stored preference and goes
     * straight to the default of seven days before now.
     */
    private void initStartDate(String startDateString, boolean useSavedDate) {
        startDate = DateUtil.parseSimple(startDateString);
        if(useSavedDate && startDate == null) {
            String dateString = PreferenceManager.getDefaultSharedPreferences(this).getString(Preference.LAST_META_START_DATE.name(), null);
            startDate = DateUtil.parseSimple(dateString);
        }
        if(startDate == null) {
            // The default start is seven days before the current time; for example, with now on
            // the 15th it becomes the 8th.
            startDate = DateUtil.addDay(new Date(), -7);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDays();
    }

    private void loadDays() {
        List<DayMeta> metaDays = getApp().getDayMetaService().getDayMetaForDateRange(startDate, endDate);
        // Here the default when the key is unset is true, unlike the checkbox's false. The
        // first-visit step in onCreate has already set the key by then.
        if(! PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Preference.SHOW_EMPTY_DAYS.name(), true)) {
            // Removing through the iterator requires the service to return a modifiable list. Days
            // whose value list is empty are dropped.
            Iterator<DayMeta> it = metaDays.iterator();
            while(it.hasNext()) {
                DayMeta dayMeta = it.next();
                if(dayMeta.getValues().size() == 0) {
                    it.remove();
                }
            }

        }
        days.setItems(metaDays);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.browse_meta_menu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean handled = false;
        switch(item.getItemId()) {
            case R.id.menuResetDates:
                resetDates();
                Toast.makeText(this, R.string.filterDatesReset, Toast.LENGTH_SHORT).show();
                handled = true;
                break;
            default:
                handled = super.onMenuItemSelected(featureId, item);
                break;
        }
        return handled;
    }

    /**
     * Clearing startDateChanged stops onStop from storing the reset start. Removing the stored
     * start makes the next fresh launch use the week-back default too.
     */
    private void resetDates() {
        initStartDate(null, false);
        initEndDate(null);
        updateLabels();
        loadDays();
        startDateChanged = false;
        PreferenceManager.getDefaultSharedPreferences(this).edit().
                remove(Preference.LAST_META_START_DATE.name()).
                remove(Preference.LAST_META_END_DATE.name()).commit();
    }

    /**
     * Identifies the day to the editor by its date, in simple format, under the key dateString.
     */
    private AppItemTask<DayMeta> editMetaDay = new AppItemTask<DayMeta>() {
        @Override
        public void run(DayMeta item) {
            Intent intent = new Intent(BrowseMetaActivity.this, EditDayMetaActivity.class);
            intent.putExtra("dateString", DateUtil.formatSimple(item.getDate()));
            startActivity(intent);
        }
    };
}
