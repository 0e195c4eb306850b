package org.dallemex.synth.android;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Short messages for the user.
 */
public final class SynthBox {

    private SynthBox() {
    }

    public static void toast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A modal dialog with an OK button that closes it.
     */
    public static void showMessage(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
