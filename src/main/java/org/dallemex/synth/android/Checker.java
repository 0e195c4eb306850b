/*
 * Forwards a checkbox state change to a task.
 */
package org.dallemex.synth.android;

import android.widget.CompoundButton;

public class Checker implements CompoundButton.OnCheckedChangeListener {
    private CheckTask task;

    public Checker(CheckTask task) {
        this.task = task;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new state is handed over before run so the task can read it.
        task.setChecked(isChecked);
        task.run();
    }
}
