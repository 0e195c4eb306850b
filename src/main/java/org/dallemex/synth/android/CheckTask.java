package org.dallemex.synth.android;

/**
 * A task that is told the new checked state before it runs.
 */
public abstract class CheckTask extends AppTask {
    protected boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
