/*
 * Base activity that writes a debug log line when it is constructed and at each lifecycle
 * callback, so subclasses show the order in which the platform drives them.
 */
package org.dallemex.synth.android.debug;

import android.app.Activity;
import android.os.Bundle;

import org.dallemex.synth.log.LogFactory;
import org.dallemex.synth.log.Logger;

public abstract class LifeCycleActivity extends Activity {

    /**
     * Created per instance but named after LifeCycleActivity rather than the subclass, so every
     * subclass logs under the same logger name.
     */
    private Logger log = LogFactory.getLogger(LifeCycleActivity.class);

    /**
     * Runs when the platform constructs the activity, before onCreate.
     */
    protected LifeCycleActivity() {
        log.d("init");
    }

    @Override
    protected void onDestroy() {
        // Here super runs before the log line, while every other callback logs first. The output
        // therefore marks entry into each callback but exit from onDestroy.
        super.onDestroy();
        log.d("onDestroy");
    }

    @Override
    protected void onStop() {
        log.d("onStop");
        super.onStop();
    }

    @Override
    protected void onPause() {
        log.d("onPause");
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        log.d("onPostResume");
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        log.d("onResume");
        super.onResume();
    }

    @Override
    protected void onRestart() {
        log.d("onRestart");
        super.onRestart();
    }

    @Override
    protected void onStart() {
        log.d("onStart");
        super.onStart();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        log.d("onPostCreate");
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        log.d("onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        log.d("onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.d("onCreate");
        super.onCreate(savedInstanceState);
    }
}
