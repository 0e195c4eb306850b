package org.dallemex.saintyin;

import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;

/**
 * Base of the screens opened from another: the action bar's home item goes back.
 */
public abstract class SaintYinOptionsItemActivity extends SaintYinNoOptionsActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
