package storage;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * App directories on internal storage.
 */
public final class StorageDirs {
    private StorageDirs() {
    }

    // Files here are left out of backups, so they are gone after a restore.
    public static File noBackupDir(Context context) {
        // Keep here only data the app can rebuild after a restore or reinstall.
        return ContextCompat.getNoBackupFilesDir(context);
    }
}
