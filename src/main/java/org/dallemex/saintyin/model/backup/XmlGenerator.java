/*
 * Serializes the app's data into one indented XML string for backup. The caller must set db,
 * metaTypeService and context before calling createBackupDocument. The dump root carries the
 * schema version and creation time. It then holds sections in a fixed order: custom meta types,
 * personal programs, workout days, shared preferences, day log values and picture records. Each
 * section reads its rows through a DAO or service built on the shared db.
 */
package org.dallemex.saintyin.model.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Map;

import org.dallemex.saintyin.database.DatabaseHelper;
import org.dallemex.saintyin.model.daymeta.DayMetaDao;
import org.dallemex.saintyin.model.daymeta.MetaType;
import org.dallemex.saintyin.model.daymeta.MetaTypeService;
import org.dallemex.saintyin.model.daymeta.MetaValue;
import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.program.ProgramDao;
import org.dallemex.saintyin.model.workout.Workout;
import org.dallemex.saintyin.model.workout.WorkoutService;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDayDao;
import org.dallemex.saintyin.pics.Pic;
import org.dallemex.saintyin.pics.PicDao;
import org.dallemex.saintyin.pics.PicService;
import org.dallemex.saintyin.util.DateUtil;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlGenerator {
	
	private WorkoutService workoutService;
	private SQLiteDatabase db;
	private MetaTypeService metaTypeService;
	private Context context;
	
	/**
	 * Any exception during generation is printed and turned into a null result, so callers must
	 * check for null.
	 */
	public String createBackupDocument() {
		try {
			return doCreateBackupDocument();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Package-private and throwing, for callers that need the actual failure rather than null.
	 */
	String doCreateBackupDocument() throws XmlPullParserException, IllegalArgumentException, IllegalStateException, IOException {
		// The whole document is built in memory and returned as one string.
		Writer out = new StringWriter();
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlSerializer serializer = factory.newSerializer();
		serializer.setOutput(out);
		// Enables pretty printing via the XmlPull indent feature; a serializer that does not
		// support it throws, and createBackupDocument then returns null.
		serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
		serializer.startDocument("UTF-8", null);
		serializer.startTag(null, "dump");
		// Records the schema version the data came from (currently 6).
		serializer.attribute(null, "version", String.valueOf(DatabaseHelper.DB_VERSION));
		serializer.attribute(null, "date", DateUtil.formatLong(new Date()));
		generateCustomMeta(serializer);
		generatePrograms(serializer);
		generateWorkouts(serializer);
		generatePreferences(serializer, context);
		generateData(serializer);
		generatePicData(serializer);
		serializer.endTag(null, "dump");
		serializer.endDocument();
		return out.toString();
	}

	private void generatePicData(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag(null, "pics");
		PicService service = new PicService(new PicDao(db));
		for (Pic pic : service.getAllPics()) {
			serializer.startTag(null, "pic");
			serializer.attribute(null, "id", String.valueOf(pic.getId()));
			// Picture dates are written as epoch milliseconds, unlike the other sections, which
			// format dates with DateUtil.formatSimple.
			serializer.attribute(null, "pic_date", String.valueOf(pic.getDate().getTime()));
			serializer.attribute(null, "file_name", pic.getFileName());
			// A missing path is written as an empty attribute, so in the output a null path looks
			// the same as an empty one.
			String path = pic.getPath() == null ? "" : pic.getPath();
			serializer.attribute(null, "file_path", path);
			serializer.endTag(null, "pic");
		}
		serializer.endTag(null, "pics");
	}
	
	private void generateCustomMeta(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag(null, "custom_meta_types");
		for (MetaType type : metaTypeService.getMetaTypeDao().getTypes()) {
			serializer.startTag(null, "custom_type");
			serializer.attribute(null, "id", String.valueOf(type.getId()));
			serializer.attribute(null, "name", type.getDisplayName());
			serializer.attribute(null, "type_name", type.getTypeName());
			serializer.attribute(null, "ordinal", String.valueOf(type.getOrdinal()));
			serializer.attribute(null, "input_type", String.valueOf(type.getInputType()));
			// The boolean is written as 1 or 0 to match the integer is_visible column.
			serializer.attribute(null, "is_visible", String.valueOf(type.isVisible() ? 1 : 0));
			serializer.endTag(null, "custom_type");
		}
		serializer.endTag(null, "custom_meta_types");
	}


	private void generateData(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag(null, "day_log");
		// The DAO gets metaTypeService so each stored value can be resolved to its MetaType for
		// the name and type_name attributes.
		DayMetaDao dao = new DayMetaDao(db, metaTypeService);
		for (MetaValue meta : dao.getAll()) {
			serializer.startTag(null, "value");
			serializer.attribute(null, "id", String.valueOf(meta.getId()));
			serializer.attribute(null, "name", meta.getType().getDisplayName());
			serializer.attribute(null, "type_name", meta.getType().getTypeName());
			serializer.attribute(null, "date", DateUtil.formatSimple(meta.getDate()));
			serializer.startTag(null, "content");
			// The value goes in a child element's text rather than an attribute; the serializer
			// escapes any markup characters in it.
			serializer.text(meta.getValue());
			serializer.endTag(null, "content");
			serializer.endTag(null, "value");
		}
		serializer.endTag(null, "day_log");
	}

	private void generatePreferences(XmlSerializer serializer, Context context) throws IOException {
		String ename = "application_preferences";
		serializer.startTag(null, ename);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Map<String, ?> everything = prefs.getAll();
		for (Map.Entry<String, ?> entry : everything.entrySet()) {
			serializer.startTag(null, "preference");
			serializer.attribute(null, "name", entry.getKey());
			// The Java class name of each value, such as java.lang.Boolean, is stored so the text
			// from toString can be parsed back to the right type.
			serializer.attribute(null, "type", entry.getValue().getClass().getName());
			serializer.text(entry.getValue().toString());
			serializer.endTag(null, "preference");
		}
		serializer.endTag(null, ename);
	}

	private void generateWorkouts(XmlSerializer serializer) throws IOException {
		serializer.startTag(null, "workouts");
		WorkoutDayDao dao = new WorkoutDayDao(db);
		for (WorkoutDay workoutDay : dao.getAll()) {
			serializer.startTag(null, "workoutDay");
			serializer.attribute(null, "id", String.valueOf(workoutDay.getId()));
			serializer.attribute(null, "date", DateUtil.formatSimple(workoutDay.getDate()));
			serializer.attribute(null, "programId", String.valueOf(workoutDay.getProgramId()));
			// Completion is written as "true" or "false", unlike is_visible, which uses 1 or 0.
			serializer.attribute(null, "completed", String.valueOf(workoutDay.isCompleted()));
			serializer.startTag(null, "workoutIds");
			StringBuilder sb = new StringBuilder();
			Workout[] workouts = workoutDay.getWorkouts();
			int total = workouts.length;
			int index = 0;
			for (Workout one : workouts) {
				sb.append(one.getId());
				// A comma is added after every id except the last. For ids 4, 7 and 9, total is 3:
				// after the indexes 0 and 1 the test gives 1<3 and 2<3, and after index 2 it gives
				// 3<3, which is false, yielding "4,7,9".
				if ((index++ + 1) < total) {
					sb.append(",");
				}
			}
			serializer.text(sb.toString());
			serializer.endTag(null, "workoutIds");
			serializer.endTag(null, "workoutDay");
		}
		serializer.endTag(null, "workouts");
	}
	
	private void generatePrograms(XmlSerializer serializer) throws IOException {
		serializer.startTag(null, "personal_programs");
		ProgramDao dao = new ProgramDao(db);
		for (Program program : dao.getAll()) {
			serializer.startTag(null, "program");
			serializer.attribute(null, "name", program.getName());
			serializer.attribute(null, "id", String.valueOf(program.getId()));
			serializer.attribute(null, "templateId", program.getTemplateId());
			serializer.attribute(null, "active", String.valueOf(program.isActive()));
			serializer.attribute(null, "startDate", DateUtil.formatSimple(program.getStartDate()));
			serializer.attribute(null, "endDate", DateUtil.formatSimple(program.getEndDate()));
			serializer.endTag(null, "program");
		}
		serializer.endTag(null, "personal_programs");
	}

	public SQLiteDatabase getDb() {
		return db;
	}

	/**
	 * All DAOs in this class read through this database, so it must be set before generating.
	 */
	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}

	public WorkoutService getWorkoutService() {
		return workoutService;
	}

	public void setWorkoutService(WorkoutService workoutService) {
		this.workoutService = workoutService;
	}

	public MetaTypeService getMetaTypeService() {
		return metaTypeService;
	}

	public void setMetaTypeService(MetaTypeService metaTypeService) {
		this.metaTypeService = metaTypeService;
	}

	/**
	 * The context is only used to read the default shared preferences.
	 */
	public void setContext(Context context) {
		this.context = context;
	}
	
}
