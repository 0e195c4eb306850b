/*
 * Starts a fixed activity class from a fixed activity when a view is clicked or long-pressed.
 */
package org.dallemex.synth.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class Router implements View.OnClickListener, View.OnLongClickListener {

    private Activity activity;
    private Class<? extends Activity> type;

    public Router(Activity activity, Class<? extends Activity> type) {
        this.activity = activity;
        this.type = type;
    }

    public boolean onLongClick(View v) {
        Intent intent = new Intent(activity,type);
        this.activity.startActivity(intent);
        // True consumes the long press so no click follows it.
        return true;
    }

    public void onClick(View v) {
        // A click takes the same path as a long press.
        onLongClick(v);
    }
}
