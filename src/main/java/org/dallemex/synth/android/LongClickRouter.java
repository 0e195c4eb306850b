/*
 * Router that starts an activity when a view is long-pressed.
 */
package org.dallemex.synth.android;

import android.app.Activity;
import android.view.View;

public class LongClickRouter extends Router {

    public LongClickRouter(View view, Activity activity, Class<? extends Activity> type) {
        super(activity,type);
        view.setOnLongClickListener(this);
    }

    public LongClickRouter(int resourceId, Activity activity, Class<? extends Activity> type) {
        // Looks the view up in the activity, so the layout must already be set.
        this(activity.findViewById(resourceId),activity,type);
    }
}
