/*
 * Base for activity controllers that keeps the owning activity and supplies no-op lifecycle,
 * dialog and menu hooks.
 */
package org.dallemex.synth.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;

public abstract class BaseController implements Controller {
    private Activity mActivity;

    public BaseController(Activity activity) {
        this.mActivity = activity;
    }

    public void onCreate() {
        // do nothing in base
    }

    public void onResume() {
        // do nothing in base class
    }

    public Activity getActivity() {
        return this.mActivity;
    }

    public Dialog onCreateDialog(int id) {
        // Null means this controller creates no dialog for the id.
        return null;
    }

    /**
     * Starts the given activity class with an explicit Intent from the owning activity.
     */
    public void route(Class<? extends Activity> _class) {
        Intent intent = new Intent(this.getActivity(), _class);
        this.getActivity().startActivity(intent);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
