/*
 * Stand-in for an internal type of the Google Mobile Ads SDK (com.google.android.gms.ads.h_2, a video controller): an ad service is not
 * rebuilt; this plain type only lets the ads/ library parts compile.
 */
package com.google.android.gms.ads;

public class h_2 {
}
