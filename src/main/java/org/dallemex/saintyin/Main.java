/*
 * Main screen of the app. On each resume it loads the active program's workout days and fills the
 * program label, a date summary, today's workout text, the day list and the MoBar. When no program
 * is active it starts the no-program screen instead. Taps and menu items open editing activities
 * or start one of two background threads: one writes a backup, the other marks past days complete.
 * Each thread posts to a Handler built on the thread that created it, which dismisses the progress
 * dialog there. The currentProgram field is set in onResume and read by the menu actions and by
 * the marking handler.
 */
package org.dallemex.saintyin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.dallemex.saintyin.mobar.MoBar;
import org.dallemex.saintyin.model.backup.BackupResult;
import org.dallemex.saintyin.model.backup.XmlGenerator;
import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.workout.InMemoryWorkoutService;
import org.dallemex.saintyin.model.workoutday.DayAdapter;
import org.dallemex.saintyin.model.workoutday.RemainingInfo;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDayService;
import org.dallemex.saintyin.pics.PicActivity;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.AppItemTask;
import org.dallemex.synth.android.AppTask;
import org.dallemex.synth.android.ClickRouter;
import org.dallemex.synth.android.ClickTask;
import org.dallemex.synth.android.ItemClickTask;
import org.dallemex.synth.android.SynthBox;

public class Main extends SaintYinNoOptionsActivity {

    /**
     * Id passed to showDialog and matched in onCreateDialog to build the what's-new dialog.
     */
    private static final int WHATS_NEW_DIALOG = 1000;    
    
    /**
     * Shows an indeterminate, non-cancelable progress dialog and keeps it in the dialog field so
     * BackupThread's handler can dismiss it, then saves the backup off the main thread.
     */
    private AppTask backUp = new AppTask() {
        @Override
        public void run() {            
            dialog = ProgressDialog.show(Main.this, "Backup", "Generating XML", true, false);
            new BackupThread().start();            
        }
    };

    /**
     * Opens EditWorkoutDayActivity for one day, passing only the day's id under the "dayId" extra.
     */
    private final AppItemTask<WorkoutDay> editDay = new AppItemTask<WorkoutDay>() {
        @Override
        public void run(WorkoutDay workoutDay) {
            Intent intent = new Intent(Main.this, EditWorkoutDayActivity.class);
            intent.putExtra("dayId", workoutDay.getId());
            startActivity(intent);
        }
    };

    /**
     * Edits the first day in the adapter dated today; if no listed day matches, for example when
     * the list is empty, nothing happens.
     */
    private AppTask editToday = new AppTask() {
        @Override
        public void run() {
            // Build intent to edit today.

            Date today = DateUtil.getToday();
            
            for(WorkoutDay day : dayAdapter.getItems()) {
                if(DateUtil.isSameDate(today,day.getDate())) {
                    editDay.run(day);
                    break;
                }                                           
            }
        }
    };
    
    private ListView dayList;
    private DayAdapter dayAdapter;
    private MoBar moBar;

    private ImageView progressPic;

    private TextView todaysWorkout;
    private TextView programLabel;
    private TextView startStop;

    /**
     * Active program found by the last onResume; when it was null the day list was not refreshed
     * on that resume.
     */
    private Program currentProgram;

    /**
     * Progress dialog of the running backup, dismissed by BackupThread's handler once the save
     * finishes.
     */
    private ProgressDialog dialog;

    /**
     * Preference key derived from the app version that records whether the what's-new dialog was
     * already requested for that version.
     */
    private String whatsNewKey;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        progressPic = (ImageView) findViewById(R.id.progressPic);
        // Tapping the progress thumbnail opens PicActivity.
        new ClickRouter(progressPic, this, PicActivity.class);

        // Tapping the upper container edits today's day, if today is in the list.
        new ClickTask(R.id.containerUpper,this,editToday);

        dayList = (ListView) findViewById(R.id.lstWorkouts);
        dayAdapter = new DayAdapter(this);

        dayList.setAdapter(dayAdapter);                         
        // A long press on a row opens the day context menu built in onCreateContextMenu.
        registerForContextMenu(dayList);
        dayAdapter.setDayMetaService(getApp().getDayMetaService());
                
        todaysWorkout = (TextView) findViewById(R.id.lblTodaysWorkout);
        programLabel = (TextView) findViewById(R.id.lblProgramName);
        startStop = (TextView) findViewById(R.id.lblStartStop);

        moBar = (MoBar) findViewById(R.id.mobarMain);

        // A plain tap on a row edits that day.
        new ItemClickTask<WorkoutDay>(R.id.lstWorkouts,this,editDay);

        whatsNewKey = getWhatsNewKey();
    }

    /**
     * Replaces every character that is not a letter or digit with an underscore, so version 3.1-b
     * gives "whatsNew3.1-b" and then "whatsNew3_1_b".
     */
    private String getWhatsNewKey() {
        String whatsNews = String.format("whatsNew%s",getApp().getAppVersionString());

        // Each input character yields exactly one output character, so the formatted length is the
        // exact buffer capacity.
        StringBuilder buff = new StringBuilder(whatsNews.length());
        char[] chars = whatsNews.toCharArray();

        for(char ch : chars) {
            if(Character.isLetterOrDigit(ch)) {
                buff.append(ch);
            } else {
                buff.append("_");
            }
        }

        return buff.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The flag is saved right after the dialog is requested, so it is requested only once per
        // key even if the user dismisses it unread.
        boolean hasSeenWhatsNew = prefs.getBoolean(whatsNewKey,false);
        if(!hasSeenWhatsNew) {
            showDialog(WHATS_NEW_DIALOG);
            prefs.edit().putBoolean(whatsNewKey,true).commit();                    
        }

        // The thumbnail is set up before processWorkoutDays because that method picks the summary
        // format from the thumbnail's visibility.
        setupProgressPic();
        
        currentProgram = getApp().getProgramService().getActiveProgram();
        // Without an active program the no-program screen is started and the day views keep their
        // previous contents.
        if(currentProgram==null) {
            handleNoPrograms();
            return;
        }

        processWorkoutDays(currentProgram);
    }

    /**
     * Shows the newest thumbnail only when SHOW_PROGRESS_PIC is on (the default is on) and a
     * thumbnail exists. Otherwise the view is set to GONE so it takes no space.
     */
    private void setupProgressPic() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean prefValue = prefs.getBoolean(Preference.SHOW_PROGRESS_PIC.name(),true);
        
        if(prefValue) {
            Bitmap b = getApp().getPicService().getLatestPicThumb();
            if(b==null) {
                progressPic.setVisibility(View.GONE);
            } else {
                progressPic.setImageBitmap(b);
                progressPic.setVisibility(View.VISIBLE);
            }   
        } else {
            progressPic.setVisibility(View.GONE);
        }
        
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog;

        switch(id) {
            case WHATS_NEW_DIALOG:
                Spanned text = Html.fromHtml(getString(R.string.whatsNewText));
                // Empty or whitespace-only what's-new text gets no custom dialog; the superclass
                // handles the id instead.
                if(text==null || text.toString().trim().length()==0) {
                    dialog = super.onCreateDialog(id);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.whatsNewDialogTitle));
                    builder.setMessage(text);
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog = builder.create();
                }
                break;
            default:
                dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Only the day list gets the day context menu; other views keep only what the superclass
        // added.
        if(v==dayList) {            
            getMenuInflater().inflate(R.menu.main_context_menu, menu);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main_menu, menu);
                
        // Items in groupX appear only when SHOW_EXPERIMENTAL is on, which is off by default.
        if(!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Preference.SHOW_EXPERIMENTAL.name(), false)) {
            menu.removeGroup(R.id.groupX);        
        }
        
        
        return true;
    }

    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.toggleThePast);
        // The toggle's title names the action a tap will take: "show" while past days are hidden,
        // "hide" otherwise.
        if(item!=null) {
            boolean hidePast = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Preference.HIDE_THE_PAST.name(), false);
            if(hidePast) {
                item.setTitle(getText(R.string.menuShowThePast));
            } else {
                item.setTitle(getText(R.string.menuHideThePast));
            }
        }
        
        return true;
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The day is looked up by the id the adapter reported for the pressed row, narrowed to
        // int.
        WorkoutDay day = dayAdapter.get((int)info.id);
        
        boolean rc = true;
        
        // Cases that return skip the superclass handler; cases that break fall through to it, and
        // its result is returned.
        switch (item.getItemId()) {
            case R.id.menuEditWorkouts:
                getApp().startEditWorkouts(day,this);
                return rc;
            case R.id.menuEditMeta:
                editDay.run(day);
                break;
            case R.id.menuShiftDays:
                getApp().startShiftDays(day,this);
                return rc;
            case R.id.menuInsertWorkoutDay:
                getApp().startInsertWorkoutDay(day, this);
                return rc;
            case R.id.menutItemTeleport:
                Intent intent = new Intent(this,TeleportActivity.class);
                intent.putExtra("dayId", day.getId());
                startActivity(intent);
                return rc;
            case R.id.menuDeleteDay:
                getApp().startDeleteDay(day,this);
                break;                
            default:
                break;
        }

        rc = super.onContextItemSelected(item);
        return rc;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean rc = true;
        
        // As in the context menu, returning cases bypass super.onMenuItemSelected, while breaking
        // cases also pass the item to it.
        switch(item.getItemId()) {
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                return rc;
            case R.id.suggest:
                startActivity(new Intent(this, SoundOffActivity.class));
                break;
            case R.id.menuItemPreferences:
                startActivity(new Intent(this, PreferencesActivity.class));
                break;
            case R.id.browseMeta:
                startActivity(new Intent(this, BrowseMetaActivity.class));
                break;
            case R.id.menuItemViewPics:
                startActivity(new Intent(this, PicActivity.class));
                return rc;            
            case R.id.editPrograms:
                startActivity(new Intent(this,ProgramMangerActivity.class));
                break;
            case R.id.backup:
                backUp.run();
                return rc;
            case R.id.restore:
                startActivity(new Intent(this,LoadBackupActivity.class));
                return rc;
            case R.id.toggleThePast:
                // Flips HIDE_THE_PAST and reloads the days so the list reflects the change at
                // once; onPrepareOptionsMenu picks up the new title the next time the menu is
                // prepared.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                boolean hidePast = prefs.getBoolean(Preference.HIDE_THE_PAST.name(), false);                                
                if(hidePast) {
                    hidePast = false;
                } else {
                    hidePast = true;
                }
                prefs.edit().putBoolean(Preference.HIDE_THE_PAST.name(),hidePast).commit();
                processWorkoutDays(currentProgram);
                break;
            case R.id.menuBrowseCustomTypes:
                startActivity(new Intent(this, BrowseCustomMetaTypeActivity.class));
                return rc;
            case R.id.showDebugPreferences:
                startActivity(new Intent(this,DebugPreferencesActivity.class));
                break;
            case R.id.markPastDaysComplete:
                markPastComplete();
                break;
            case R.id.menuItemFixAlpha:
                startActivity(new Intent(this,FixAlphaGammaSpeed3.class));
                return rc;
            default:
                break;
        }

        rc = super.onMenuItemSelected(featureId, item);
        return rc;
    }

    /**
     * Loads the active program's days on the main thread and hands them to a worker. The local
     * progress dialog goes with them and is dismissed by the worker's handler.
     */
    private void markPastComplete() {
        ProgressDialog dialog = ProgressDialog.show(this,"Mark Complete","Marking",true,false);
        
        List<WorkoutDay> days = getApp().getWorkoutDayService().getWorkoutsForProgramId(currentProgram.getId());
        new MarkPastDaysComplete(days, getApp().getWorkoutDayService(), dialog).start();
    }

    /**
     * Worker that marks each incomplete day dated before the cutoff as completed and saves only
     * the changed days in one updateList call. It then signals its handler to dismiss the dialog
     * and reload the list.
     */
    private class MarkPastDaysComplete extends Thread {
        
        private List<WorkoutDay> days;
        private WorkoutDayService service;
        private ProgressDialog dialog;
        
        public MarkPastDaysComplete(List<WorkoutDay> days, WorkoutDayService workoutDayService, ProgressDialog dialog) {
            this.days = days;
            this.service = workoutDayService;
            this.dialog = dialog;
        }

        @Override
        public void run() {
            List<WorkoutDay> change = new ArrayList<WorkoutDay>();
            
            // parse out the date time.
            Date date = new Date();
            
            // Formatting and reparsing through the simple format produces the cutoff, and a day
            // counts as past only when its date is strictly before it.
            String dateStringNoTime = DateUtil.formatSimple(date);
            date = DateUtil.parseSimple(dateStringNoTime);
            
            for(WorkoutDay day : days) {                
                if(day.isCompleted())
                    continue;
                if(day.getDate().before(date)) {
                    day.setCompleted(true);
                    change.add(day);
                }
            }
            // Skips the service call when no day changed.
            if(change.size() >  0) {
                service.updateList(change);
            }            
            
            // The message is sent whether or not anything changed, so the dialog is dismissed in
            // both cases.
            handler.sendEmptyMessage(0);
        }
        
        /**
         * Built as a field while the thread object is constructed on the caller's thread, so
         * handleMessage runs on that thread, not on the worker.
         */
        private Handler handler = new Handler() {
            public void handleMessage(Message message) {
                dialog.dismiss();
                processWorkoutDays(currentProgram);
            }
        };
    }
        

    private void handleNoPrograms() {
        startActivity(new Intent(this,NoProgramActivity.class));
    }

    /**
     * Reads the program's days fresh from the service. MoBar receives a copy of the full list and
     * the summary also uses the full list. Only then may past days be removed, before today's text
     * and the adapter are filled.
     */
    private void processWorkoutDays(Program currentProgram) {

        List<WorkoutDay> workoutDays = getApp().getWorkoutDayService().getWorkoutsForProgramId(currentProgram.getId());

        programLabel.setText(currentProgram.getName());

        moBar.setWorkoutDays(new ArrayList<WorkoutDay>(workoutDays));

        String stringWithDays;
        // With the thumbnail visible, the summary shows only the end date; otherwise it shows the
        // remaining work-day count.
        if(progressPic.getVisibility()==View.VISIBLE) {
            stringWithDays = buildInfoStringWithNoDays(currentProgram);
        } else {
            stringWithDays = buildInfoStringWithDays(currentProgram,workoutDays);            
        }

        startStop.setText(stringWithDays);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean hidePast = prefs.getBoolean(Preference.HIDE_THE_PAST.name(), false);
        // Past days are removed only after the MoBar copy and the summary were taken, so those two
        // still include them.
        if(hidePast) {
            getApp().getWorkoutDayService().removePastWorkouts(workoutDays);
        }

        // This default text remains unless a listed day falls on today.
        todaysWorkout.setText(getString(R.string.noWorkoutTodayMessage));

        Calendar today = Calendar.getInstance();

        for(WorkoutDay workout : workoutDays) {            
            if(DayAdapter.isSameDay(today, workout.getDate())) {
                // Today's text lists its workouts, or the noWorkouts string, with the total time
                // appended.
                String workoutText = WorkoutDayService.buildWorkoutString(workout.getWorkouts(),getString(R.string.noWorkouts));
                workoutText = InMemoryWorkoutService.appendTotalTimeString(workoutText, workout.getWorkouts());
                todaysWorkout.setText(workoutText);
                break;
            }            
        }

        dayAdapter.setItems(workoutDays);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean scrollTo = prefs.getBoolean(Preference.SCROLL_TO_DAY.name(),false);        
        
        if(scrollTo) {
            Date curDate = new Date();
            // findDayIndexByDate returns -1 when no listed day matches the current date, and the
            // list is then left unscrolled.
            int idx = dayAdapter.findDayIndexByDate(curDate);                                    
            // Which index to view.            
            if(idx!=-1) {
                dayList.smoothScrollToPosition(idx);
                // Keep the selected day below the upper container.
                int offset = 30;
                View upper = findViewById(R.id.containerUpper);                
                int height = upper.getHeight();
                offset += height;
                
                // Places the day 30 pixels plus the upper container's height below the list top,
                // so a 200-pixel container gives 230. Before layout the height reads 0, which
                // leaves only the 30.
                dayList.setSelectionFromTop(idx,offset);
            }                        
        }                

    }

    /**
     * Formats the start and end dates as "start - end", using an empty string for a missing date,
     * so a program with neither gives " - ". The workoutDays argument is not read.
     */
    private String buildInfoString(Program program,List<WorkoutDay> workoutDays) {
        String startString, endString;

        if(program.getStartDate()!=null) {
            startString = DateUtil.formatLong(program.getStartDate());
        } else {
            startString = "";
        }

        if(program.getEndDate()!=null) {
            endString = DateUtil.formatLong(program.getEndDate());
        } else {
            endString = "";
        }

        return String.format("%s - %s",startString,endString);
    }

    /**
     * Uses getRemainingInfo when it returns a value. For example, 12 remaining gives "12 work days
     * remaining. Ends: " plus the short locale date. When it returns null, the start-end range is
     * used instead.
     */
    private String buildInfoStringWithDays(Program program,List<WorkoutDay> workoutDays) {        
        String str;
        
        RemainingInfo remainingInfo = WorkoutDayService.getRemainingInfo(workoutDays);
        if(remainingInfo!=null) {
            str = String.format("%d work days remaining. Ends: %s",remainingInfo.workoutsRemaining,DateFormat.getDateInstance(DateFormat.SHORT).format(remainingInfo.endDate));
        } else {
            str = buildInfoString(program,workoutDays);            
        }        

        return str;
    }
    
    
    /**
     * Returns an empty string when the program has no end date.
     */
    private String buildInfoStringWithNoDays(Program program) {
        if(program.getEndDate()!=null) {
            return String.format("Ends: %s", DateUtil.formatLong(program.getEndDate()));
        }
        
        return "";
    }

    /**
     * Generates and saves the backup off the main thread. Its handler then shows a toast with the
     * backup name on success, or a failure message that includes the exception when a result
     * exists, and finally dismisses the progress dialog.
     */
    public class BackupThread extends Thread {

        /**
         * Set in run before the message is sent and read only in handleMessage; null means
         * saveBackup returned nothing.
         */
        private BackupResult result;
        
        public void run() {
            XmlGenerator generator = getApp().getXmlGenerator();
            result = getApp().saveBackup(generator);                    
            
            handler.sendEmptyMessage(0);
        }

        private Handler handler = new Handler() {
            public void handleMessage(Message message) {
                
                if(result!=null && result.isSuccessful()) {
                    SynthBox.toast("Backup complete: "+result.getBackupName(),Main.this);
                } else {
                    if(result!=null) {
                        SynthBox.showMessage("Backup failed: "+result.getException(),Main.this);
                    } else {
                        SynthBox.showMessage("Backup failed",Main.this);
                    }                    
                }
                
                dialog.dismiss();
            }
        };
    }    
    
}
