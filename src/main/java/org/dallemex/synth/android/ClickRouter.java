/*
 * Router that starts an activity when a view is clicked.
 */
package org.dallemex.synth.android;

import android.app.Activity;
import android.view.View;

public class ClickRouter extends Router {
    public ClickRouter(View view, Activity activity, Class<? extends Activity> type) {
        super(activity,type);
        view.setOnClickListener(this);
    }

    public ClickRouter(int resourceId, Activity activity, Class<? extends Activity> type) {
        // The view must already be in the activity's layout, so call this after the content view
        // is set.
        this(activity.findViewById(resourceId),activity,type);
    }
}
