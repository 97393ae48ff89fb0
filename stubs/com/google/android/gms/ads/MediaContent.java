/*
 * Stand-in for the Google Mobile Ads media content (com.google.android.gms.ads.MediaContent): an
 * ad service is not rebuilt; this plain type only lets the ads/ library parts compile.
 */
package com.google.android.gms.ads;

/**
 * Empty class here; the SDK's MediaContent is an interface with getters for the ad's media.
 */
public class MediaContent {
}
