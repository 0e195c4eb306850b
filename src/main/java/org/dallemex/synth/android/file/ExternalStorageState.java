/*
 * Queries the current external storage state on every call, with nothing cached between calls.
 */
package org.dallemex.synth.android.file;

import android.os.Environment;

/**
 * Whether external storage can be read or written now.
 */
public class ExternalStorageState {

    public boolean isAvailable() {
        String state = Environment.getExternalStorageState();
        // Reading works when the storage is mounted either read-write or read-only.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public boolean isWritable() {
        // Writing needs a full mount, so a read-only mount gives false here.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
