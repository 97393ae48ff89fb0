/*
 * Stand-in for the Google Mobile Ads video options (com.google.android.gms.ads.VideoOptions): an
 * ad service is not rebuilt; this plain type only lets the ads/ library parts compile.
 */
package com.google.android.gms.ads;

/**
 * Empty here; the SDK's VideoOptions is built with its Builder and holds options such as starting
 * muted.
 */
public class VideoOptions {
}
