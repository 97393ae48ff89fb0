/*
 * Hands out one shared PermissionChecker through a static provider instance, creating it lazily on
 * the first call to get.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdk;

import androidx.annotation.VisibleForTesting;

@KeepForSdk
public class PermissionCheckerProvider {

    private static PermissionCheckerProvider instance = new PermissionCheckerProvider();

    @Nullable
    private PermissionChecker checker = null;

    @NonNull
    @KeepForSdk
    public static PermissionChecker get(@NonNull Context context) {
        return instance.getOrCreateChecker(context);
    }

    @NonNull
    @VisibleForTesting
    public final synchronized PermissionChecker getOrCreateChecker(@NonNull Context context) {
        // Once the checker has been created, every later call returns it, whatever context is
        // passed in.
        if (checker != null) {
            return checker;
        }

        Context appContext = context;
        // Prefers the application context, and falls back to the given context when the
        // application context is null.
        if (context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
        checker = new PermissionChecker(appContext);
        return checker;
    }
}
