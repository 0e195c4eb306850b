/*
 * Long-click listener that runs a task on each long press.
 */
package org.dallemex.synth.android;

import android.app.Activity;
import android.view.View;

public class LongClickTask implements View.OnLongClickListener {
    private Runnable task;

    public LongClickTask(View view, AppTask task) {
        this.task = task;
        view.setOnLongClickListener(this);
    }

    public LongClickTask(int resourceId, Activity activity, AppTask task) {
        this(activity.findViewById(resourceId),task);
    }

    public boolean onLongClick(View v) {
        task.run();
        // Returning true marks the long press as handled, so no ordinary click follows it.
        return true;
    }

}
