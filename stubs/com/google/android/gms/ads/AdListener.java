/*
 * Stand-in for the Google Mobile Ads listener (com.google.android.gms.ads.AdListener): an ad
 * service is not rebuilt; this plain type only lets the ads/ library parts compile.
 */
package com.google.android.gms.ads;

/**
 * This stub declares no callbacks, unlike the library's abstract AdListener with onAdLoaded and
 * others.
 */
public class AdListener {
}
