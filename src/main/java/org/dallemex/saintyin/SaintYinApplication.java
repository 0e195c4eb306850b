/*
 * Acts as the app's process-wide container: on startup it sets up logging, opens one writable
 * SQLite database, wires every DAO and service onto that shared handle, initialises Parse and
 * makes sure a device id exists. Activities cast the application object and pull services from the
 * getters, so all of them share the same instances and the same database connection. It also
 * writes and restores backup files in a fixed folder under external storage, and it starts the
 * day-editing activities with the extras they expect.
 */
package org.dallemex.saintyin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.parse.Parse;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.dallemex.saintyin.appwidget.TodayWidget;
import org.dallemex.saintyin.database.DatabaseHelper;
import org.dallemex.saintyin.model.backup.Backup;
import org.dallemex.saintyin.model.backup.BackupResult;
import org.dallemex.saintyin.model.backup.XmlGenerator;
import org.dallemex.saintyin.model.backup.XmlLoader;
import org.dallemex.saintyin.model.daymeta.DayMetaDao;
import org.dallemex.saintyin.model.daymeta.DayMetaService;
import org.dallemex.saintyin.model.daymeta.MetaType;
import org.dallemex.saintyin.model.daymeta.MetaTypeDao;
import org.dallemex.saintyin.model.daymeta.MetaTypeService;
import org.dallemex.saintyin.model.errors.DefaultExceptionHandler;
import org.dallemex.saintyin.model.errors.ErrorDao;
import org.dallemex.saintyin.model.errors.ErrorService;
import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin.model.program.ProgramDao;
import org.dallemex.saintyin.model.program.ProgramService;
import org.dallemex.saintyin.model.programtemplate.ProgramTemplateDao;
import org.dallemex.saintyin.model.programtemplate.ProgramTemplateService;
import org.dallemex.saintyin.model.workout.InMemoryWorkoutService;
import org.dallemex.saintyin.model.workout.WorkoutService;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDayDao;
import org.dallemex.saintyin.model.workoutday.WorkoutDayService;
import org.dallemex.saintyin.pics.PicDao;
import org.dallemex.saintyin.pics.PicService;
import org.dallemex.saintyin.util.DateUtil;
import org.dallemex.synth.android.file.ExternalStorageState;
import org.dallemex.synth.log.DefaultAndroidLogger;
import org.dallemex.synth.log.LogFactory;

/**
 * Container / service resolver for all major services, etc.
 *
 */
public class SaintYinApplication extends Application {


  /**
   * Key for the app's own shared preferences; the device id in ensureDeviceId goes to the default
   * preferences instead.
   */
  public static final String SHARED_PREF_NAME = "saintyin";
  /**
   * Folder, relative to the external storage root, used by saveBackup, getBackupLocation,
   * getBackups and loadBackup.
   */
  static final String BACKUP_PATH = "data/org.dallemex.ecosyn";
  private PicService picService;
  private WorkoutDayDao workoutDayDao;
  private WorkoutDayService workoutDayService;
  private ProgramService programService;
  private ProgramTemplateService programTemplateService;
  private DayMetaService dayMetaService;
  /**
   * Single writable handle opened in init and shared by every DAO, the XML generator and the
   * loader; closed in onTerminate.
   */
  private SQLiteDatabase db;
  private WorkoutService workoutService;
  private MetaTypeService metaTypeService;
  private ErrorService errorService;


  @Override
  public void onCreate() {

    LogFactory.setTag("saintyin");
    LogFactory.setDefaultLoggerClass(DefaultAndroidLogger.class);
    LogFactory.setMode(LogFactory.Mode.PRODUCTION);
    // init runs before Parse setup, so the database and services exist even if Parse
    // initialisation fails.
    init();

    Parse.enableLocalDatastore(this);

    Parse.initialize(this);
    ensureDeviceId();

  }

  /**
   * Generates a random UUID only the first time, when no DEVICE_GUID value is stored, so later
   * launches keep the same id; commit writes synchronously.
   */
  private void ensureDeviceId() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    String guid = prefs.getString(Preference.DEVICE_GUID.name(), null);
    if (guid == null) {
      prefs.edit().putString(Preference.DEVICE_GUID.name(), UUID.randomUUID().toString()).commit();
    }
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    if (db != null) db.close();
  }

  /**
   * Construction order matters: the database comes first, the error DAO and crash handler next so
   * later failures can be recorded, workoutService before the services and DAOs that are handed
   * it, and metaTypeService before DayMetaDao, which takes it in its constructor.
   */
  private void init() {
    db = new DatabaseHelper(this).getWritableDatabase();

    final ErrorDao errorDao = new ErrorDao(db);
    // A failure while installing the crash handler is only printed, so startup carries on without
    // it.
    try {
      Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(errorDao));
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    workoutService = new InMemoryWorkoutService();

    errorService = new ErrorService();
    errorService.setErrorDao(errorDao);

    workoutDayDao = new WorkoutDayDao(db);
    workoutDayService = new WorkoutDayService();
    workoutDayService.setWorkoutDayDao(workoutDayDao);
    workoutDayService.setWorkoutService(workoutService);

    programService = new ProgramService();
    final ProgramDao programDao = new ProgramDao(db);
    programService.setProgramDao(programDao);

    final ProgramTemplateDao programTemplateDao = new ProgramTemplateDao();
    programTemplateDao.setWorkoutService(workoutService);
    programTemplateService = new ProgramTemplateService(programTemplateDao);

    metaTypeService = new MetaTypeService();
    metaTypeService.setMetaTypeDao(new MetaTypeDao(db));

    dayMetaService = new DayMetaService();
    dayMetaService.setDao(new DayMetaDao(db, metaTypeService));

    picService = new PicService(new PicDao(db));
  }

  public WorkoutDayDao getWorkoutDayDao() {
    return workoutDayDao;
  }

  public WorkoutDayService getWorkoutDayService() {
    return workoutDayService;
  }

  public ProgramService getProgramService() {
    return programService;
  }

  public ProgramTemplateService getProgramTemplateService() {
    return programTemplateService;
  }

  public DayMetaService getDayMetaService() {
    return dayMetaService;
  }

  /**
   * Returns a new generator on each call, wired to the shared database and services.
   */
  public XmlGenerator getXmlGenerator() {
    XmlGenerator gen = new XmlGenerator();
    gen.setDb(db);
    gen.setWorkoutService(workoutService);
    gen.setMetaTypeService(metaTypeService);
    gen.setContext(this);
    return gen;
  }

  public XmlLoader getXmlLoader() {
    XmlLoader loader = new XmlLoader(db);
    loader.setMetaTypeService(metaTypeService);
    loader.setContext(this);
    return loader;
  }

  /**
   * Never throws: any failure (storage not writable, folder not creatable, generation or write
   * error) is caught and stored on the result. Success is set only after the whole document has
   * been written and the writer closed.
   */
  public BackupResult saveBackup(XmlGenerator gen) {

    BackupResult result = new BackupResult();
    try {
      ExternalStorageState state = new ExternalStorageState();

      if (!state.isWritable()) {
        throw new IllegalStateException("external storage is not available");
      }

      File root = Environment.getExternalStorageDirectory();
      File dir = new File(root, BACKUP_PATH);
      // The device manufacturer and model, passed through nameToTypeName, become the file name
      // suffix, which tells apart backups from different devices that land in the same folder.
      String suffix = MetaType.nameToTypeName(Build.MANUFACTURER + Build.MODEL);
      String name = String.format("saintyin-%s-%s.txt", DateUtil.formatSimple(new Date()), suffix);
      File file = new File(dir, name);
      // The full path is recorded before any I/O, so a failed result still names the file it tried
      // to write.
      result.setBackupName(file.toString());
      File parent = file.getParentFile();
      boolean canWrite = true;
      // mkdirs runs only when the folder is missing; if it is missing and cannot be created, the
      // method fails early instead of failing in FileWriter.
      if (!parent.exists()) {
        canWrite = parent.mkdirs();
      }
      if (!canWrite) {
        throw new IllegalStateException("couldn't access backup folder: '" + parent + "'");
      }
      final String backupData = gen.createBackupDocument();
      FileWriter writer = new FileWriter(file);
      try {
        writer.write(backupData);
      } finally {
        writer.close();
      }
      result.setSuccessful(true);

    } catch (Exception ex) {

      ex.printStackTrace();
      result.setException(ex);
    }
    return result;
  }

  public File getBackupLocation() {
    File root = Environment.getExternalStorageDirectory();
    return new File(root, BACKUP_PATH);
  }

  /**
   * File.list returns null when the folder does not exist or cannot be read, which gives an empty
   * list here. Every entry in the folder becomes a Backup; names are not filtered.
   */
  public List<Backup> getBackups() {
    File backupPath = getBackupLocation();
    final List<Backup> backups = new ArrayList<Backup>();

    final String[] fileNames = backupPath.list();
    if (fileNames != null) {
      for (String fileName : fileNames) {
        Backup backup = new Backup();
        backup.setFileName(fileName);
        backups.add(backup);
      }
    }

    return backups;
  }

  /**
   * Runs the whole load in one database transaction: setTransactionSuccessful is reached only when
   * load finishes without an exception, so endTransaction either commits everything or rolls all
   * of it back.
   */
  public BackupResult loadBackup(XmlLoader loader, String backupName) {
    BackupResult result = new BackupResult();
    try {
      ExternalStorageState state = new ExternalStorageState();

      if (!state.isAvailable()) {
        throw new IllegalStateException("storage not available");
      }
      File root = Environment.getExternalStorageDirectory();
      File dir = new File(root, BACKUP_PATH);
      File file = new File(dir, backupName);
      // Unlike saveBackup, which stores the full path, only the bare file name is recorded here.
      result.setBackupName(file.getName());
      FileReader reader = new FileReader(file);
      db.beginTransaction();

      loader.setDb(db);

      try {
        loader.load(reader);
      } finally {
        reader.close();
      }
      db.setTransactionSuccessful();
      result.setSuccessful(true);

    } catch (Exception ex) {
      ex.printStackTrace();
      result.setSuccessful(false);
      result.setException(ex);
    } finally {
      // The inTransaction check covers failures thrown before beginTransaction, such as storage
      // being unavailable or the file not opening.
      if (db.inTransaction()) db.endTransaction();
    }

    return result;
  }

  /**
   * Builds "<app label> <versionName>" from the package info; if the package cannot be found, the
   * error is logged and an empty string is returned.
   */
  public String getAppVersionString() {
    String version;
    try {
      final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
      version = info.applicationInfo.loadLabel(getPackageManager()) + " " + info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("saintyin", "Could not load package info", e);
      version = "";
    }
    return version;
  }

  public ErrorService getErrorService() {
    return errorService;
  }

  /**
   * Each start method builds the intent on the application context but starts it from the caller's
   * context. Extras use the keys "dayId" and, where the target needs it, "programId".
   */
  public void startEditWorkouts(WorkoutDay workoutDay, Context from) {
    final Intent intent = new Intent(this, EditWorkoutsActivity.class);
    intent.putExtra("dayId", workoutDay.getId());
    from.startActivity(intent);
  }

  public void startShiftDays(WorkoutDay workoutDay, Context from) {
    final Intent intent = new Intent(this, ShiftDaysActivity.class);
    intent.putExtra("programId", workoutDay.getProgramId());
    intent.putExtra("dayId", workoutDay.getId());
    from.startActivity(intent);
  }

  public void startDeleteDay(WorkoutDay workoutDay, Context from) {
    final Intent intent = new Intent(this, DeleteWorkoutDayActivity.class);
    intent.putExtra("dayId", workoutDay.getId());
    from.startActivity(intent);
  }

  public void startAddWorkout(WorkoutDay workoutDay, Context from) {
    final Intent intent = new Intent(this, AddWorkoutActivity.class);
    intent.putExtra("programId", workoutDay.getProgramId());
    intent.putExtra("dayId", workoutDay.getId());
    from.startActivity(intent);
  }

  public void startInsertWorkoutDay(WorkoutDay workoutDay, Context from) {
    final Intent intent = new Intent(this, InsertWorkoutDayActivity.class);
    intent.putExtra("programId", workoutDay.getProgramId());
    intent.putExtra("dayId", workoutDay.getId());
    from.startActivity(intent);

  }

  /**
   * Broadcasts TodayWidget.WORKOUTS_UPDATED; any failure is logged and never reaches the caller.
   */
  public void notifyProgramWidgets() {
    try {
      sendBroadcast(new Intent(TodayWidget.WORKOUTS_UPDATED));
    } catch (Exception ex) {
      Log.e("saintyin", "error during widget update broadcast", ex);
    }
  }

  public WorkoutService getWorkoutService() {
    return workoutService;
  }

  public MetaTypeService getMetaTypeService() {
    return metaTypeService;
  }

  public PicService getPicService() {
    return picService;
  }
}
