/*
 * Restores a backup dump from XML into the app's SQLite tables and shared preferences, using a
 * pull parser that load drives section by section. Each section parser reads its own children and
 * returns with the parser on its section's end tag, and load's next nextTag relies on that. Custom
 * types and pics are copied attribute for column by cleanAndInsert, while programs, workout days
 * and day-log values go through their services and DAOs, and preferences go through one editor.
 * The db, metaTypeService and context fields are shared by the parsers and must be set before load
 * for the sections that use them.
 */
package org.dallemex.saintyin.model.backup;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.dallemex.saintyin.model.daymeta.DayMetaDao;
import org.dallemex.saintyin.model.daymeta.DayMetaService;
import org.dallemex.saintyin.model.daymeta.MetaType;
import org.dallemex.saintyin.model.daymeta.MetaTypeService;
import org.dallemex.saintyin.model.daymeta.MetaValue;
import org.dallemex.saintyin.model.program.Program;
import org.dallemex.saintyin.model.program.ProgramDao;
import org.dallemex.saintyin.model.program.ProgramService;
import org.dallemex.saintyin.model.program.ProgramValueMapper;
import org.dallemex.saintyin.model.workout.Workout;
import org.dallemex.saintyin.model.workout.WorkoutDb;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDayDao;
import org.dallemex.saintyin.util.DateUtil;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Loads data from xml.
 */
public class XmlLoader {
    /**
     * Every insert and update writes to this database, and it is passed to each DAO the parsers
     * create.
     */
    private SQLiteDatabase db;
    /**
     * All three section flags start true, so a loader that is not configured restores every known
     * section.
     */
    private boolean loadPreferences = true;
    private boolean loadData = true;
    private boolean loadWorkouts = true;
    /**
     * parseDayLog uses this to resolve type names, and so does the DAO it builds; set it before
     * load if a day_log section is loaded.
     */
    private MetaTypeService metaTypeService;
 
    /**
     * This is where the default shared preferences come from; call setContext before load when
     * preferences are loaded.
     */
    private Context context;
    
    public XmlLoader(SQLiteDatabase db) {
        this.db = db;
    }
    
    /**
     * Walks the top-level sections of a dump and hands each one to its parser. Each parser leaves
     * the parser on its section's end tag, so the next nextTag reaches the following section. A
     * section whose load flag is off (loadWorkouts: programs and workouts; loadData: custom types,
     * day log and pics; loadPreferences: preferences) is skipped whole.
     * Loading stops at the end of the document or at the closing dump tag.
     */
    public void load(Reader in) throws ParserConfigurationException, IOException, SAXException, XmlPullParserException {

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in);

        while (true) {
            int event = parser.nextTag();
            if (event == XmlPullParser.END_DOCUMENT) break;
            
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                
                // The dump root only opens here; the following iterations meet its sections.
                if (name.equals("dump")) continue;

                if (name.equals("custom_meta_types")) {
                    if (loadData) parseCustomMetaTypes(parser); else skipSubTree(parser);
                    continue;
                }
                
                if (name.equals("workouts")) {
                    if (loadWorkouts) parseWorkouts(parser); else skipSubTree(parser);
                    continue;
                }
                
                if (name.equals("day_log")) {
                    if (loadData) parseDayLog(parser); else skipSubTree(parser);
                    continue;
                }
                
                if (name.equals("personal_programs")) {
                    if (loadWorkouts) parsePrograms(parser); else skipSubTree(parser);
                    continue;
                }
                
                if (name.equals("pics")) {
                    if (loadData) parsePics(parser); else skipSubTree(parser);
                    continue;
                }
                
                if (name.equals("application_preferences")) {
                    if (loadPreferences) parsePreferences(parser, context); else skipSubTree(parser);
                    continue;
                }

                // Unknown sections are skipped whole, so a dump with extra sections still loads
                // the known ones.
                System.out.println("skipping unknown element: " + name);
                skipSubTree(parser);
                
            } else {
                // Other end tags, such as a section's closing tag left by its parser, are passed
                // over.
                if (event == XmlPullParser.END_TAG && name.equals("dump")) {
                    break;
                }
            }
        }
    }

    /**
     * Each preference child names a key and a Java wrapper class name. For example, type
     * java.lang.Integer with text 42 becomes putInt(name, 42). Class names other than String,
     * Long, Integer, Float and Boolean are read but not stored.
     */
    private void parsePreferences(XmlPullParser parser, Context context) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "application_preferences");
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            parser.require(XmlPullParser.START_TAG, null, "preference");
            // A bad entry, such as a missing type attribute or text that does not parse as the
            // named type, is printed and skipped so the rest still load. By the time it fails,
            // nextText has already moved past the entry.
            try {
                
            String name = parser.getAttributeValue(null, "name");
            String className = parser.getAttributeValue(null, "type");
            String value = parser.nextText().trim();
            if (className.equals(String.class.getName())) {
                editor.putString(name, value);
            } else if (className.equals(Long.class.getName())) {
                editor.putLong(name, Long.parseLong(value));
            } else if (className.equals(Integer.class.getName())) {
                editor.putInt(name, Integer.parseInt(value));
            } else if (className.equals(Float.class.getName())) {
                editor.putFloat(name, Float.parseFloat(value));
            } else if (className.equals(Boolean.class.getName())) {
                editor.putBoolean(name, Boolean.parseBoolean(value));
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Nothing is written until the whole section is read; commit then stores all entries
        // together.
        editor.commit();
    }
    
    /**
     * Counts depth from the current start tag and ignores text. For <a><b/></a> the level goes 1,
     * 2, 1, 0, which leaves the parser on a's end tag, the same place the section parsers leave
     * it.
     */
    private void skipSubTree(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, null);
        int level = 1;
        while (level > 0) {
            int event = parser.next();
            if (event == XmlPullParser.END_TAG) {
                level--;
            } else if (event == XmlPullParser.START_TAG) {
                level++;
            }
        }
    }
    
    /**
     * Rows are copied as written. The update then sets every pics row whose file_path is the empty
     * string to NULL, so after a load no row in the table keeps an empty-string path.
     */
    private void parsePics(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "pics");
        String[] attributes = { "id", "pic_date", "file_name", "file_path" };
        cleanAndInsert(parser, "pic", attributes, "pics", db);
        ContentValues vals = new ContentValues(1);
        vals.putNull("file_path");
        db.update("pics", vals, "file_path = ''", null);
    }

    /**
     * Inserts one row into the table for every child element, copying the
     * given attributes into the columns of the same name.
     */
    private static void cleanAndInsert(XmlPullParser parser, String tagName, String[] attributes, String tableName, SQLiteDatabase db) throws IOException, XmlPullParserException {
        // One ContentValues is cleared and reused for each row, so keys from one row never carry
        // into the next.
        ContentValues values = new ContentValues(attributes.length);
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            parser.require(XmlPullParser.START_TAG, null, tagName);
            
            values.clear();
            for (String name : attributes) {
                // A missing attribute yields null, so that column is inserted as NULL.
                values.put(name, parser.getAttributeValue(null, name));
            }
            db.insert(tableName, null, values);
            // Moves onto the child's end tag. Children are expected to have no content, so the
            // loop's nextTag then sees the next child or the section's end tag.
            parser.nextTag();
        }
    }
    
    /**
     * Custom meta type rows are copied column for column from the custom_type children.
     */
    private void parseCustomMetaTypes(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "custom_meta_types");
        String[] attributes = { 
            "id"
            , "name"
            , "type_name"
            , "ordinal"
            , "is_visible"
            , "input_type"
        };
        cleanAndInsert(parser, "custom_type", attributes, "custom_meta_types", db);
    }



    /**
     * Each program element replaces any stored program with the same id. The old one is first
     * removed through deleteProgramAndWorkoutDaysByProgramId, then the program is inserted again
     * from the element's attributes.
     */
    private void parsePrograms(XmlPullParser parser) throws IOException, XmlPullParserException {
        ProgramService programService = new ProgramService();
        programService.setProgramDao(new ProgramDao(db));
        
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            parser.require(XmlPullParser.START_TAG, null, "program");
            String id = parser.getAttributeValue(null, "id");
            String name = parser.getAttributeValue(null, "name");
            String templateId = parser.getAttributeValue(null, "templateId");
            String active = parser.getAttributeValue(null, "active");
            String startDate = parser.getAttributeValue(null, "startDate");
            String endDate = parser.getAttributeValue(null, "endDate");
            
            // A missing or non-numeric id throws here and aborts the whole load.
            long programId = Long.parseLong(id);
            programService.deleteProgramAndWorkoutDaysByProgramId(programId);
            Program p = new Program();
            p.setId(programId);
            // Only the exact text "true" marks the program active.
            p.setActive(active.equals("true"));
            p.setStartDate(DateUtil.parseSimple(startDate));
            p.setEndDate(DateUtil.parseSimple(endDate));
            p.setName(name);
            p.setTemplateId(templateId);
            
            ProgramValueMapper valueMapper = new ProgramValueMapper();
            ContentValues values = new ContentValues();
            valueMapper.map(p, values);
            // Writes the dump's id into the row, so the stored program keeps the same id as the
            // one just deleted.
            values.put("id", id);
            
            db.insert("personal_programs", null, values);
            
            // Steps onto the program's end tag, because program elements carry only attributes.
            parser.nextTag();
        }
    }

    /**
     * Workout days are collected in memory and inserted in one batch after the section ends. Each
     * workoutDay holds a workoutIds child containing a comma-separated list of ids.
     */
    private void parseWorkouts(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<WorkoutDay> workoutDays = new ArrayList<WorkoutDay>();  
        WorkoutDb workoutDb = new WorkoutDb();
        
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            parser.require(XmlPullParser.START_TAG, null, "workoutDay");
            String date = parser.getAttributeValue(null, "date");
            String programId = parser.getAttributeValue(null, "programId");
            String completedStr = parser.getAttributeValue(null, "completed");
            parser.nextTag();

            parser.require(XmlPullParser.START_TAG, null, "workoutIds");
            String workoutIdsStr = parser.nextText();
            // Blank pieces are skipped, and ids that findById cannot resolve are dropped. For "3,
            // ,9" with no workout 9 stored, the day gets only workout 3.
            String[] ids = workoutIdsStr.split(",");
            List<Workout> workouts = new ArrayList<Workout>();
            for (String id : ids) {
                if (id.trim().length() > 0) {
                    Workout w = workoutDb.findById(id);
                    if (w != null) {
                        workouts.add(w);
                    }
                }
            }

            WorkoutDay wd = new WorkoutDay();
            wd.setCompleted("true".equals(completedStr));
            wd.setDate(DateUtil.parseSimple(date));
            // programId must be present and numeric, or the exception ends the load.
            wd.setProgramId(Integer.parseInt(programId));
            wd.setWorkouts(workouts.toArray(new Workout[workouts.size()]));
            workoutDays.add(wd);
            // nextText left the parser on the workoutIds end tag; this moves it to the workoutDay
            // end tag.
            parser.nextTag();
        }
        
        // An empty section inserts nothing.
        if (workoutDays.size() > 0) {
            new WorkoutDayDao(db).insert(workoutDays);
        }
        
        // Confirms the loop stopped on the section's closing tag, which is where load expects the
        // parser to be.
        parser.require(XmlPullParser.END_TAG, null, "workouts");
    }

    /**
     * Each value element carries a name, an optional type_name, a date and an optional id, plus a
     * content child holding the text. Values are saved one at a time through DayMetaService, which
     * updates the row with a matching id or inserts a new one.
     */
    private void parseDayLog(XmlPullParser parser) throws IOException, XmlPullParserException {
        DayMetaService service = new DayMetaService();
        service.setDao(new DayMetaDao(db, metaTypeService));

        while (parser.nextTag() == XmlPullParser.START_TAG) {
            parser.require(XmlPullParser.START_TAG, null, "value");
            String name = parser.getAttributeValue(null, "name");
            String typeName = parser.getAttributeValue(null, "type_name");
            // Dumps without type_name use the value's name as its type name.
            if (typeName == null) {
                typeName = name;
            }
            String valueDate = parser.getAttributeValue(null, "date");
            String id = parser.getAttributeValue(null, "id");

            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "content");
            String value = parser.nextText();

            MetaType type;
            try {
                // The name is upper-cased in the English locale so the lookup does not depend on
                // the device language. A name that valueOf rejects with IllegalArgumentException
                // becomes a custom type built from the name and type name.
                type = metaTypeService.valueOf(typeName.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                type = metaTypeService.makeCustomType(name, typeName);
            }
            Date date = DateUtil.parseSimple(valueDate);
            MetaValue mv = new MetaValue();
            mv.setType(type);
            mv.setDate(date);
            mv.setValue(value);
            // An id that is not an integer is reported and left unset instead of aborting the
            // load.
            if (id != null) {
                try {
                    mv.setId(Integer.parseInt(id));
                } catch (RuntimeException e) {
                    System.err.println("error parsing metaValue id '" + id + "' " + e);
                }
            }
            service.updateMetaValue(mv);
            // After nextText on content, this moves the parser to the value's end tag.
            parser.nextTag();
        }
        
    }

    public boolean isLoadPreferences() {
        return loadPreferences;
    }

    public void setLoadPreferences(boolean loadPreferences) {
        this.loadPreferences = loadPreferences;
    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    public boolean isLoadWorkouts() {
        return loadWorkouts;
    }

    public void setLoadWorkouts(boolean loadWorkouts) {
        this.loadWorkouts = loadWorkouts;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    public MetaTypeService getMetaTypeService() {
        return metaTypeService;
    }

    public void setMetaTypeService(MetaTypeService metaTypeService) {
        this.metaTypeService = metaTypeService;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
