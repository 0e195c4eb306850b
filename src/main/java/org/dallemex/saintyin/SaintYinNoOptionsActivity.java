/*
 * Base activity holding behaviour shared by the app's screens: it reports an app-open event to
 * Parse analytics, shows the concrete class name as a toast on each resume when the GLOBAL_DEBUG
 * preference is on, and offers helpers for finding views and going through to the application's
 * services.
 */
package org.dallemex.saintyin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.parse.ParseAnalytics;

import org.dallemex.saintyin.model.preference.Preference;
import org.dallemex.synth.android.SynthBox;

/**
 * Abstract activity for managing common behaviors.
 */
public abstract class SaintYinNoOptionsActivity extends SherlockActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ParseAnalytics.trackAppOpenedInBackground(getIntent());
  }

  @Override
  protected void onResume() {
    super.onResume();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

    if (prefs.getBoolean(Preference.GLOBAL_DEBUG.name(), false)) {
      SynthBox.toast(getClass().toString(), SaintYinNoOptionsActivity.this);
    }
  }

  protected void notifyProgramWidgets() {
    getApp().notifyProgramWidgets();
  }

  protected SaintYinApplication getApp() {
    return (SaintYinApplication) getApplication();

  }

  /**
   * Throws through attachView when the id is missing, so callers never get null.
   */
  protected TextView attachTextView(int resourceId) {
    return (TextView) attachView(resourceId);
  }

  private View attachView(int resourceId) {
    View view = findViewById(resourceId);
    if (view == null) {
      throw new IllegalStateException("could not find view for resourceId");
    }
    return view;
  }

  /**
   * A missing view raises IllegalArgumentException naming the id; the text is returned trimmed.
   */
  protected String extractStringFromText(int resourceId) {
    TextView tv = (TextView) findViewById(resourceId);
    if (tv == null) throw new IllegalArgumentException("Could not find text field with resourceId: " + resourceId);

    return tv.getText().toString().trim();
  }

  /**
   * Prints a stack trace for a missing id to help locate it, but still returns null, so callers
   * that use the result directly must handle null themselves.
   */
  @Override
  public View findViewById(int id) {
    View view = super.findViewById(id);
    if (null == view) {
      String msg = "view not found for id: " + id;
      IllegalArgumentException ex = new IllegalArgumentException(msg);
      ex.printStackTrace();
    }
    return view;

  }
}
