/*
 * Stand-in for an internal type of the Google Mobile Ads SDK (com.google.android.gms.ads.internal.client.b1_2, which turns a binder into c1_2): an ad service is not
 * rebuilt; this plain type only lets the ads/ library parts compile.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class b1_2 {
    public static c1_2 C7(IBinder binder) {
        return () -> binder;
    }
}
