/*
 * Stand-in for an internal type of the Google Mobile Ads SDK (com.google.android.gms.ads.internal.client.c1_2, the app event listener as a binder interface): an ad service is not
 * rebuilt; this plain type only lets the ads/ library parts compile.
 */
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface c1_2 extends IInterface {
}
