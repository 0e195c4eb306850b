/*
 * Resolves a long-pressed list position to its adapter item and passes that item to an
 * AppItemTask.
 */
package org.dallemex.synth.android;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

public class ItemLongClickTask<E> implements AdapterView.OnItemLongClickListener {
    private AppItemTask<E> mTask;

    public ItemLongClickTask(AdapterView av, AppItemTask<E> task) {
        mTask = task;
        av.setOnItemLongClickListener(this);
    }

    public ItemLongClickTask(int resourceId, Activity activity, AppItemTask<E> task) {
        this((AdapterView)activity.findViewById(resourceId), task);
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        E o = (E) adapterView.getItemAtPosition(position);
        mTask.run(o);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
