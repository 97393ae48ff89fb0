package app.permission;

import a.b0_2;
import a.c0_2;

import android.content.Context;

import h2.a_2;

import p2.y_2;

/**
 * Holds one checker for the whole process.
 */
@a_2
public class PermissionCheckerProvider {

    private static PermissionCheckerProvider instance = new PermissionCheckerProvider();

    @c0_2
    private PermissionChecker checker = null;

    @b0_2
    @a_2
    public static PermissionChecker get(@b0_2 Context context) {
        return instance.getOrCreateChecker(context);
    }

    @b0_2
    @y_2
    public final synchronized PermissionChecker getOrCreateChecker(@b0_2 Context context) {
        // The first caller's context decides; later calls return the same checker whatever context
        // they pass. Synchronized so concurrent first calls create only one.
        if (checker != null) {
            return checker;
        }

        Context app_context = context;
        // Falls back to the given context when it has no application context.
        if (context.getApplicationContext() != null) {
            app_context = context.getApplicationContext();
        }
        checker = new PermissionChecker(app_context);
        return checker;
    }
}
