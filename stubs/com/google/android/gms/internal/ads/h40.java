/*
 * Stand-in for an internal type of the Google Mobile Ads SDK (com.google.android.gms.internal.ads.h40, the delayed banner listener as a binder interface): an ad service is not
 * rebuilt; this plain type only lets the ads/ library parts compile.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface h40 extends IInterface {
}
