/*
 * Preference screen whose entries all come from the prefs2 XML resource, built on the
 * ActionBarSherlock preference activity.
 */
package org.dallemex.saintyin;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

import org.dallemex.saintyin3.R;

public class PreferencesActivity extends SherlockPreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            
            addPreferencesFromResource(R.xml.prefs2);
    }    
}
