package app.permission;

import a.b0_2;
import a.c0_2;
import h2.a_2;

import android.content.Context;

import p2.s_2;

/**
 * 免安装应用侦查器
 */
@a_2
public class InstantAppDetector {

    private static Context lastAppContext;
    @c0_2
    private static Boolean cachedInstantApp;

    /**
     * 是否是免安装应用程序
     *
     * @param context 上下文
     */
    @a_2
    public synchronized static boolean isInstantApp2(@b0_2 Context context) {
        // Only the application context is compared and cached, so any activity or service context
        // of the same app hits the cache.
        Context appContext = context.getApplicationContext();
        // Recompute when nothing is cached yet or a different application context arrives;
        // synchronized keeps both static fields consistent.
        if (lastAppContext == null || cachedInstantApp == null || lastAppContext != appContext) {
            cachedInstantApp = null;
            if (s_2.n()) {
                cachedInstantApp = appContext.getPackageManager().isInstantApp();
            } else {
                try {
                    // Without s_2.n(), finding this runtime class on the class loader counts as
                    // running instant.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = false;
                }
            }
            lastAppContext = appContext;
        }
        return cachedInstantApp;
    }
}
