/*
 * Creates and upgrades the app's SQLite schema: workout days, programs and templates, a day log of
 * metadata values, custom metadata types, error records and picture records. onCreate builds the
 * workouts table first and then calls the table builders. The order matters because addProgramData
 * adds a program_id column to workouts. onUpgrade drops a legacy preferences table. It then
 * re-runs three builders, and each one checks first or uses "if not exists", so they can run on
 * every upgrade. All table lookups go through tableExists, which queries sqlite_master.
 */
package org.dallemex.saintyin.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.InputType;

import org.dallemex.saintyin.model.daymeta.MetaType;
import org.dallemex.saintyin.model.daymeta.MetaTypeDao;
import org.dallemex.saintyin.model.daymeta.MetaTypeService;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * The database file name; changing it makes the helper open a separate, empty database instead
	 * of the existing one.
	 */
	public static final String DB_NAME = "org.dallemex.atinysin.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs; XmlGenerator also
	 * writes it into each backup's version attribute.
	 */
	public static final int DB_VERSION = 6;
	
	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String tableName = "workouts";
		StringBuilder query = new StringBuilder();
		query.append("create table ");
		query.append(tableName);
		query.append(" (");
		query.append("id integer primary key autoincrement, ");
		query.append("date integer not null, ");
		query.append("completed integer not null, ");
		query.append("workouts text not null ");
		query.append(")");
		// The workouts table must exist before addProgramData runs, because that method alters it
		// to add program_id.
		db.execSQL(query.toString());
		addProgramData(db);
		// This drops the program_templates table that addProgramData just created and builds it
		// again with the same columns, so it starts empty.
		addProgramTemplatesAndMetaDataStructures(db);
		addMetaDataStuff(db);
		addErrorStructures(db);
		// The meta types are created and seeded after day_log exists; the seeding goes through
		// MetaTypeDao on this same db.
		addMetaTypeStuff(db);
		addPicStuff(db);
	}
	
	@Override 
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A table from an older schema; it is removed on any upgrade where it is still present.
		String oldPreferencesTable = "app_preferences";
		if (tableExists(oldPreferencesTable, db)) {
			db.execSQL("drop table if exists " + oldPreferencesTable);
		}
		// The test is on newVersion, not oldVersion, so with DB_VERSION at 6 this block runs on
		// every upgrade. That is why each step guards itself against tables or columns that
		// already exist.
		if (newVersion >= 4) {
			addMetaTypeStuff(db);
			addTypeColumnToDayLog(db);
			addPicStuff(db);
		}
	}

	/**
	 * Uses "if not exists", so the same call works from onCreate and from every upgrade.
	 */
	private void addPicStuff(SQLiteDatabase db) {
		StringBuilder create = new StringBuilder();
		create.append("create table if not exists ");
		create.append("pics");
		create.append("(");
		create.append("id integer primary key autoincrement, ");
		create.append("file_path text, ");
		create.append("file_name text not null, ");
		create.append("pic_date integer not null");
		create.append(") ");
		db.execSQL(create.toString());
	}

	/**
	 * Makes sure day_log has a type_name column: creates the table if absent, otherwise probes for
	 * the column and rebuilds the table when it is missing.
	 */
	private void addTypeColumnToDayLog(SQLiteDatabase db) {
		if (!tableExists("day_log", db)) {
			addMetaDataStuff(db);
		} else {
			// a failing query means the old table lacks the type_name column
			boolean columnMissing = false;
			try {
				// The probe query is closed at once; only whether it throws matters.
				db.rawQuery("select type_name from " + "day_log", null).close();
			} catch (SQLiteException e) {
				columnMissing = true;
			}
			if (columnMissing) {
				// The time-based suffix keeps the temporary name from clashing with a table left
				// by an earlier run.
				String temp = "day_log_old_" + System.currentTimeMillis();
				StringBuilder sql = new StringBuilder();
				sql.append("alter table ");
				sql.append("day_log");
				sql.append(" rename to ");
				sql.append(temp);
				db.execSQL(sql.toString());
				// Renaming frees the name day_log, so this recreates it with the current columns,
				// including type_name.
				addMetaDataStuff(db);
				sql.setLength(0);
				sql.append("insert into ");
				sql.append("day_log");
				sql.append(" (id, content, date, name, type_name) ");
				// Old rows keep their ids, and type_name is filled with each row's existing name
				// value, since the old table had no separate type.
				sql.append("select id, content, date, name, name from ");
				sql.append(temp);
				db.execSQL(sql.toString());
				// The renamed copy is only needed for the insert above and is removed afterwards.
				db.execSQL("drop table if exists " + temp);
			}
		}
	}

	private void addMetaTypeStuff(SQLiteDatabase db) {
		// Creation and seeding happen only when the table is absent, so repeated upgrades never
		// insert the default types twice.
		if (!tableExists("custom_meta_types", db)) {
			StringBuilder create = new StringBuilder();
			create.append("create table if not exists ");
			create.append("custom_meta_types");
			create.append("(");
			create.append("id integer primary key autoincrement, ");
			create.append("name text not null, ");
			create.append("type_name text not null, ");
			create.append("input_type integer not null, ");
			create.append("ordinal integer not null, ");
			// Rows inserted without is_visible are visible by default.
			create.append("is_visible integer not null default 1");
			create.append(") ");
			db.execSQL(create.toString());
			MetaTypeService service = new MetaTypeService();
			service.setMetaTypeDao(new MetaTypeDao(db));
			// Seven default types are inserted; the numeric ones accept signed decimal input,
			// while Note and Blood Pressure take free text.
			service.addCustomMeta(new MetaType("Calories", 10, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
			service.addCustomMeta(new MetaType("Weight", 20, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
			service.addCustomMeta(new MetaType("Body Fat", 30, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
			service.addCustomMeta(new MetaType("Rating", 40, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
			service.addCustomMeta(new MetaType("Note", 50, InputType.TYPE_CLASS_TEXT));
			service.addCustomMeta(new MetaType("Blood Pressure", 60, InputType.TYPE_CLASS_TEXT));
			service.addCustomMeta(new MetaType("Hours Slept", 70, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL));
		}
	}
	
	/**
	 * Both name and date are declared without a type, so SQLite stores whatever value is given for
	 * them as it is.
	 */
	private void addMetaDataStuff(SQLiteDatabase db) {
		StringBuilder create = new StringBuilder();
		create.append("create table if not exists ");
		create.append("day_log");
		create.append(" (");
		create.append("id integer primary key, ");
		create.append("name not null, ");
		create.append("type_name text not null, ");
		create.append("content text not null, ");
		create.append("date not null");
		create.append(")");
		db.execSQL(create.toString());
	}
	
	/**
	 * Uses a plain "create table", which fails if the table exists; it is only called from
	 * onCreate.
	 */
	private void addErrorStructures(SQLiteDatabase db) {
		String tableName = "application_errors";
		StringBuilder create = new StringBuilder();
		create.append("create table ");
		create.append(tableName);
		create.append("(");
		create.append("uid id primary key, ");
		create.append("error_date text not null, ");
		create.append("message text not null, ");
		create.append("extra text");
		create.append(") ");
		db.execSQL(create.toString());
	}
	
	private void addProgramTemplatesAndMetaDataStructures(SQLiteDatabase db) {
		String tableName = "program_templates";
		StringBuilder create = new StringBuilder();
		db.execSQL("drop table if exists " + tableName);
		create.append("create table ");
		create.append(tableName);
		create.append(" (");
		create.append("id text primary key, ");
		create.append("name text not null");
		create.append(") ");
		db.execSQL(create.toString());
	}
	
	/**
	 * Drops any programs table, creates program_templates and personal_programs, then adds
	 * program_id to workouts. The alter fails if the column is already there, so this only runs
	 * from onCreate.
	 */
	private void addProgramData(SQLiteDatabase db) {
		String tableName = "programs";
		db.execSQL("drop table if exists " + tableName);
		StringBuilder create = new StringBuilder();
		create.setLength(0);
		tableName = "program_templates";
		create.append("create table ");
		create.append(tableName);
		create.append(" (");
		create.append("id text primary key, ");
		create.append("name text not null");
		create.append(")");
		db.execSQL(create.toString());
		create.setLength(0);
		tableName = "personal_programs";
		create.append("create table if not exists ");
		create.append(tableName);
		create.append(" (");
		create.append("id integer primary key autoincrement, ");
		create.append("name text not null, ");
		create.append("active integer not null,");
		create.append(" template_id text not null,");
		create.append(" start_date text not null,");
		create.append(" end_date text");
		create.append(")");
		db.execSQL(create.toString());
		create.setLength(0);
		create.append("alter table ");
		create.append("workouts");
		create.append(" add column ");
		create.append("program_id");
		create.append(" integer ");
		db.execSQL(create.toString());
	}
	
	/**
	 * The name is passed as a bound argument; moveToFirst is true only when sqlite_master returned
	 * a row for that table.
	 */
	private static boolean tableExists(String tableName, SQLiteDatabase db) {
		String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
		Cursor cursor = db.rawQuery(sql, new String[]{tableName});
	    boolean result = cursor.moveToFirst();
	    cursor.close();
	    return result;
	}

}
