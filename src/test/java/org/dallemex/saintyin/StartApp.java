/*
 * Launches Main through Robolectric's full create, start and resume cycle, prints every visible
 * non-empty text on its window to standard output, then reports which activity Main asked to start
 * next. The print walk recurses from the decor view, and Parse is reset after the run so its
 * client state does not carry into later tests.
 */
package org.dallemex.saintyin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app as Android would: Robolectric creates SaintYinApplication from the manifest and
 * launches Main, the launcher. Prints what the screen shows and the screen Main started next.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity main = Robolectric.buildActivity(Main.class).setup().get();
        System.out.println("== " + main.getClass().getSimpleName() + " (" + main.getTitle() + ")");
        print(main.getWindow().getDecorView());
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        System.out.println("== started next: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }

    /**
     * A hidden view ends the walk for its whole subtree. ListView is tested before ViewGroup
     * because it is one; its rows are built through the adapter for each item, so every row is
     * printed whether or not it was laid out.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }
}
