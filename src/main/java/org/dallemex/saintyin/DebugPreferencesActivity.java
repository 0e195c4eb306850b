/*
 * Shows two check boxes bound to boolean entries in the app's default SharedPreferences, keyed by
 * the names of Preference.GLOBAL_DEBUG and Preference.SHOW_EXPERIMENTAL. Each box is filled from
 * the stored value, with false when the key is absent, and each toggle is written straight back
 * with commit().
 */
package org.dallemex.saintyin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin3.R;

public class DebugPreferencesActivity extends SaintYinOptionsItemActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_preferences);

        final CheckBox globalDebug = (CheckBox) findViewById(R.id.cbGlobalDebug);

        // Held in a final local so that both anonymous listeners below write to the same
        // preferences object.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        final boolean isDebug = preferences.getBoolean(Preference.GLOBAL_DEBUG.name(), false);
        // The box is checked before its listener is attached, so loading the stored value does not
        // cause a write.
        globalDebug.setChecked(isDebug);

        globalDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                preferences.edit().putBoolean(Preference.GLOBAL_DEBUG.name(), value).commit();
            }
        });

        final CheckBox showExperimental = (CheckBox) findViewById(R.id.cbExperimental);
        showExperimental.setChecked(preferences.getBoolean(Preference.SHOW_EXPERIMENTAL.name(), false));
        showExperimental.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                preferences.edit().putBoolean(Preference.SHOW_EXPERIMENTAL.name(), value).commit();

            }
        });


    }
}
