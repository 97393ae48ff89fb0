/*
 * Stand-in for an internal type of the Google Mobile Ads SDK (com.google.android.gms.ads.internal.client.k4, the binder that carries a delayed banner listener): an ad service is not
 * rebuilt; this plain type only lets the ads/ library parts compile.
 */
package com.google.android.gms.ads.internal.client;

import android.os.Binder;

public final class k4 extends Binder {
    private final Object listener;

    public k4(Object listener) {
        this.listener = listener;
    }

    public Object getListener() {
        return listener;
    }
}
