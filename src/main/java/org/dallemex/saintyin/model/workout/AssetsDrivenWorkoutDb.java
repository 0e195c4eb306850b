/*
 * Adds an init step to WorkoutDb that scans the app's "workouts" asset folder and feeds each .xml
 * file to a pull parser. A parse error in one file is printed, and the scan moves on to the next
 * file. An IOException from listing, opening or reading ends the whole scan. The parser must be
 * reached through init, since it is built from the given Context.
 */
package org.dallemex.saintyin.model.workout;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.dallemex.synth.log.Logger;
import org.dallemex.synth.log.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AssetsDrivenWorkoutDb extends WorkoutDb {

    private Logger log = LoggerFactory.getLogger(AssetsDrivenWorkoutDb.class);

    public void init(Context context) {
        try {
            AssetManager assets = context.getResources().getAssets();
            String path = "workouts";
            String[] files = assets.list(path);
            for(String file : files) {
                log.d("file name: %s ", file);
                // Entries without the .xml suffix are skipped, so other assets can sit in the same
                // folder.
                if(file.endsWith(".xml")) {
                    // The full path is built from the folder name. For example, "a.xml" becomes
                    // "/assets/workouts/a.xml".
                    XmlResourceParser parser = assets.openXmlResourceParser("/assets/" + path + "/" + file);
                    try {
                        loadXmlFile(parser);
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block closes the parser whether loading ends normally, with
                        // a parse error, or with an IOException that escapes to the outer catch.
                        parser.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads event by event, logging each name (null for text). It stops at END_DOCUMENT, and the
     * caller handles parse errors.
     */
    private void loadXmlFile(XmlResourceParser parser) throws XmlPullParserException, IOException {
        log.d("parser %s", parser);
        while (true) {
            // next() returns the event type. getName() then yields the tag name for start and end
            // tags, and null for text events.
            int tag = parser.next();
            if(tag == XmlPullParser.END_DOCUMENT) {
                break;
            }
            String name = parser.getName();
            log.d("name: %s", name);
            // The event type is tested first. Null names from text events therefore never reach
            // equals.
            if(tag == XmlPullParser.START_TAG && name.equals("workouts")){

            }
        }

    }
}
