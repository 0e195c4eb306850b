/*
 * Task that, when run, finishes the activity given to its constructor, holding that reference for
 * the task's lifetime.
 */
package org.dallemex.saintyin.tasks;

import android.app.Activity;

import org.dallemex.synth.android.AppTask;

/**
 * Closes the activity it is given.
 */
public class FinishActivity extends AppTask {
    private Activity activity;

    public FinishActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
