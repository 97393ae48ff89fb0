/*
 * Calls SQLiteCursor.setFillWindowForwardOnly only on API 28 (P) or newer; on older versions the
 * call does nothing.
 */
package database.compat;

import androidx.annotation.NonNull;

import android.database.sqlite.SQLiteCursor;
import android.os.Build;

public final class SQLiteCursorCompat {

    private SQLiteCursorCompat() {}

    public static void setFillWindowForwardOnly(@NonNull SQLiteCursor cursor, boolean fillWindowForwardOnly){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cursor.setFillWindowForwardOnly(fillWindowForwardOnly);
        }
    }
}
