package app.permission;

import androidx.annotation.NonNull;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.util.PlatformVersion;

import androidx.core.util.Pair;

/**
 * Thin wrapper over the held context and its PackageManager; NameNotFoundException for unknown
 * packages goes to the caller uncaught.
 */
@KeepForSdk
public class PermissionChecker {

    @NonNull
    public final Context context;

    public PermissionChecker(@NonNull Context context) {
        this.context = context;
    }

    //----------------------------------------------------------------------------------------------
    // check for permission
    //----------------------------------------------------------------------------------------------

    /**
     * Determine whether the calling process/uid pair and package has been
     * granted a certain permission.
     *
     * @param permission The name of the permission being checked.
     * @return {@link PackageManager#PERMISSION_GRANTED} if the specified permission has been
     * granted to the calling process; {@link PackageManager#PERMISSION_DENIED} otherwise.
     * @see Context#checkCallingOrSelfPermission(String)
     */
    @KeepForSdk
    public int checkCallingPermission(@NonNull String permission) {
        // Outside an incoming binder call this reports this app's own permission, since
        // calling-or-self falls back to self.
        return context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Check whether the given package has the given permission.
     *
     * @param permission The name of the permission to check.
     * @param packageName The name of the package to check
     * @return {@link PackageManager#PERMISSION_GRANTED} if the specified permission has been
     * granted; {@link PackageManager#PERMISSION_DENIED} otherwise.
     * @see PackageManager#checkPermission(String, String)
     */
    @KeepForSdk
    public int checkPackagePermission(@NonNull String permission, @NonNull String packageName) {
        // Checks the named package's grant, whoever the caller is.
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    /**
     * Retrieve overall information about an application package that is
     * installed on the system.
     *
     * @param packageName The full name of the desired package.
     * @param flags Additional option flags to modify the data returned.
     * @return A PackageInfo object containing information about the package.
     * @see PackageManager#getPackageInfo(String, int)
     */
    @NonNull
    @KeepForSdk
    public PackageInfo getPackageInfo2(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * @return 返回是否是是从免安装的应用 调用的
     */
    @KeepForSdk
    public boolean isCallingAppInstant() {
        // 检查是否是是从免安装的应用 调用的
        boolean isCallingAppInstant = false;
        // Equals this process's own uid when no binder call is in progress.
        final int callingUid = Binder.getCallingUid();
        // Own uid: reuse the cached detector result.
        if (callingUid == android.os.Process.myUid()) {
            isCallingAppInstant = InstantAppDetector.isInstantApp2(context);
        } else if (PlatformVersion.isAtLeastO()) {
            final PackageManager pm = context.getPackageManager();
            final String packageName = pm.getNameForUid(callingUid);
            // A uid with no known name counts as not instant.
            if (packageName != null) {
                isCallingAppInstant = pm.isInstantApp(packageName);
            }
        }
        return isCallingAppInstant;
    }

    /**
     * Retrieve an ApplicationInfo object for packageName.
     * @param packageName The requested package name.
     * @param flags Additional option flags to modify the data returned.
     * @return A {@link ApplicationInfo} object containing information about the package.
     */
    @NonNull
    @KeepForSdk
    public ApplicationInfo getApplicationInfo2(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * @see PackageManager#getApplicationLabel(ApplicationInfo)
     */
    @NonNull
    @KeepForSdk
    public CharSequence getApplicationLabel2(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        final PackageManager pm = context.getPackageManager();
        // Flags 0 fetch no extra data; the ApplicationInfo is only needed for the label lookup.
        final ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
        return pm.getApplicationLabel(info);
    }

    /**
     * @see PackageManager#getApplicationLabel(ApplicationInfo)
     * @see PackageManager#getApplicationIcon(ApplicationInfo)
     */
    @NonNull
    @KeepForSdk
    public Pair<CharSequence, Drawable> getApplicationLabelAndIcon(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        final PackageManager pm = context.getPackageManager();
        final ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
        // Label and icon come from one ApplicationInfo lookup, so both describe the same package
        // state.
        return Pair.create(pm.getApplicationLabel(info), pm.getApplicationIcon(info));
    }

    //----------------------------------------------------------------------------------------------

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isPackageOfUid(int uid, @NonNull String packageName) {
        // With PlatformVersion.isAtLeastKitKat(), ownership is checked by AppOpsManager.checkPackage, which throws
        // SecurityException when the uid does not own the package.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager != null) {
                    appOpsManager.checkPackage(uid, packageName);
                    return true;
                }

                // A missing AppOps service raises NullPointerException, which the catch below does
                // not handle, so it reaches the caller.
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // Otherwise ownership means packageName appears among the uid's packages; a null name
            // or unknown uid gives false.
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packageName != null && packages != null) {
                for (int i = 0; i < packages.length; ++i) {
                    if (packageName.equals(packages[i])) {
                        return true;
                    }
                }
            }
         }

        return false;
    }
}
