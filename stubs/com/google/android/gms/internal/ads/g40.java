/*
 * Stand-in for an internal type of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.g40, which turns a binder into h40): an ad service is not
 * rebuilt; this plain type only lets the ads/ library parts compile.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class g40 {
    public static h40 C7(IBinder binder) {
        return () -> binder;
    }
}
