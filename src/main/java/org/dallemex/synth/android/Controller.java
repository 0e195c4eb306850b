package org.dallemex.synth.android;

import android.app.Dialog;
import android.view.MenuItem;

/**
 * Hooks named after Activity callbacks; BaseController supplies empty defaults.
 */
public interface Controller {

    public abstract void onCreate();

    public abstract void onResume();

    public abstract Dialog onCreateDialog(int id);

    /**
     * Return false if the item was not handled
     */
    public abstract boolean onOptionsItemSelected(MenuItem item);
}
