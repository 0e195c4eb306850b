/*
 * Click listener that runs a task each time the view is clicked.
 */
package org.dallemex.synth.android;

import android.app.Activity;
import android.view.View;

public class ClickTask implements View.OnClickListener {
    private Runnable task;

    public ClickTask(View view, AppTask task) {
        this.task = task;
        // The listener registers itself, so constructing the object is enough to wire it.
        view.setOnClickListener(this);
    }

    public ClickTask(int resourceId, Activity activity, AppTask task) {
        this(activity.findViewById(resourceId),task);
    }

    @Override
    public void onClick(View v) {
        task.run();
    }
}
