/*
 * Runs a task whenever an AdapterView selection changes, and optionally also when the selection is
 * cleared.
 */
package org.dallemex.synth.android;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

public class ItemSelectTask implements AdapterView.OnItemSelectedListener {

    private AppTask mTask;
    /**
     * False by default, so clearing the selection does nothing until setCallOnNothing(true) is
     * called.
     */
    private boolean callOnNothing;

    public boolean getCallOnNothing() {
        return callOnNothing;
    }

    public void setCallOnNothing(boolean flag) {
        this.callOnNothing = flag;
    }

    public ItemSelectTask(int resourceId, Activity activity, AppTask task) {
        mTask = task;
        AdapterView av = (AdapterView)activity.findViewById(resourceId);
        av.setOnItemSelectedListener(this);
    }

    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // The task gets no position or item, so it must read the current selection itself.
        mTask.run();
    }

    public void onNothingSelected(AdapterView adapterView) {
        if (callOnNothing) mTask.run();
    }
}
