/*
 * Stand-in for the Google Mobile Ads video controller (com.google.android.gms.ads.VideoController):
 * an ad service is not rebuilt; this plain type only lets the ads/ library parts compile.
 */
package com.google.android.gms.ads;

/**
 * Empty here; the SDK's VideoController has playback methods such as play and pause.
 */
public class VideoController {
}
