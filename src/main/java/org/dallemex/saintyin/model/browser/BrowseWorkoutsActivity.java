/*
 * Shows the browse_workouts layout as a screen built on SaintYinOptionsItemActivity, adding
 * nothing beyond setting that layout.
 */
package org.dallemex.saintyin.model.browser;

import android.os.Bundle;

import org.dallemex.saintyin.SaintYinOptionsItemActivity;
import org.dallemex.saintyin3.R;

public class BrowseWorkoutsActivity extends SaintYinOptionsItemActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.browse_workouts);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

}
