/*
 * Shows the about screen with the app version and an icon credit, and turns the version label into
 * a hidden switch. Rapid taps on the label are counted, and the sixth tap in a run flips the
 * SHOW_EXPERIMENTAL preference.
 */
package org.dallemex.saintyin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.saintyin3.R;
import org.dallemex.synth.android.SynthBox;

public class AboutActivity extends SaintYinOptionsItemActivity {

    /**
     * Time in milliseconds of the previous tap on the version label. It starts at 0, so the first
     * tap always counts as slow.
     */
    private long lastClick;
    /**
     * Number of taps in the current run after its first. Any tap that comes 500 ms or more after
     * the one before resets it to 0.
     */
    private int clickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        SaintYinApplication application = (SaintYinApplication)getApplication();
        TextView version = (TextView) findViewById(R.id.txtVersion);
        version.setText(application.getAppVersionString());
        TextView about = (TextView) findViewById(R.id.txtAbout);
        String iconImageText = "Icon image based on image created by Jane Sample and used under license http://creativecommons.org/licenses/by/2.5/, http://photos.example/janesample/10000001/";
        about.setText(iconImageText );

        version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long thisClick = System.currentTimeMillis();
                long clickThreshold = 500;
                if((thisClick - lastClick) < clickThreshold) {
                    clickCount++;
                }
                else {
                    clickCount = 0;
                }
                lastClick = thisClick;
                // Trace: six taps, each within 500 ms of the last, give counts 0, 1, 2, 3, 4, 5.
                // The fourth tap (3) shows the tick toast and the sixth (5) toggles the flag. A
                // seventh (6) does nothing until the run breaks.
                if(clickCount > 2) {
                    if(clickCount == 5) {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AboutActivity.this);
                        boolean oldVal = preferences.getBoolean(Preference.SHOW_EXPERIMENTAL.name(), false);
                        boolean newVal = false;
                        if(! oldVal) {
                            newVal = true;
                        }
                        // commit() writes synchronously, so the new flag is stored before the
                        // message appears.
                        preferences.edit().putBoolean(Preference.SHOW_EXPERIMENTAL.name(), newVal).commit();
                        if(newVal) {
                            SynthBox.showMessage("experimental now on", AboutActivity.this);
                        }
                        else {
                            SynthBox.showMessage("experimental now off", AboutActivity.this);
                        }
                    }
                    else if(clickCount == 3) {
                        SynthBox.toast("tick", AboutActivity.this);
                    }
                }
            }
        });
    }
}
