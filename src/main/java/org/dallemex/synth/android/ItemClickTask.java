/*
 * Resolves a clicked list position to its adapter item and passes that item to an AppItemTask.
 */
package org.dallemex.synth.android;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

public class ItemClickTask<E> implements AdapterView.OnItemClickListener {

    private AppItemTask<E> mTask;

    public ItemClickTask(AdapterView av, AppItemTask<E> task) {
        mTask = task;
        av.setOnItemClickListener(this);
    }

    public ItemClickTask(int resourceId, Activity activity, AppItemTask<E> task) {
        mTask = task;
        // The id must name an AdapterView in the activity's current layout, or the cast or
        // registration fails.
        AdapterView av = (AdapterView) activity.findViewById(resourceId);
        av.setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The unchecked cast trusts the adapter to hold items of type E.
        E o = (E) adapterView.getItemAtPosition(position);
        mTask.run(o);
    }
}
