/*
 * Reports whether the app runs as an instant app, caching the answer in static fields keyed by the
 * application context. Because the method is synchronized and static, the check-and-fill sequence
 * is atomic across threads.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.annotation.KeepForSdk;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * 免安装应用侦查器
 */
@KeepForSdk
public class InstantAppDetector {

    private static Context lastAppContext;
    @Nullable
    private static Boolean cachedInstantApp;

    /**
     * 是否是免安装应用程序
     *
     * @param context 上下文
     */
    @KeepForSdk
    public synchronized static boolean isInstantApp2(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        // Recomputes on the first call, when the cached value is null, or when a different
        // application context is passed; otherwise it returns the cached Boolean.
        if (lastAppContext == null || cachedInstantApp == null || lastAppContext != appContext) {
            cachedInstantApp = null;
            if (PlatformVersion.isAtLeastO()) {
                cachedInstantApp = appContext.getPackageManager().isInstantApp();
            } else {
                try {
                    // Without PlatformVersion.isAtLeastO(), finding this runtime class on the class loader counts as
                    // running instant.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = false;
                }
            }
            // Stored after cachedInstantApp is set, so the next call with the same application
            // context skips detection.
            lastAppContext = appContext;
        }
        return cachedInstantApp;
    }
}
