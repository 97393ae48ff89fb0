/*
 * Stand-in for LibVLC's Media (org.videolan.libvlc): keeps the location (a URI or an opened asset);
 * decoding options are accepted and, as nothing is decoded, have no effect.
 */
package org.videolan.libvlc;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

public class Media {
    private final Uri uri;
    private final AssetFileDescriptor assetFileDescriptor;

    public Media(LibVLC libVlc, Uri uri) {
        this.uri = uri;
        this.assetFileDescriptor = null;
    }

    public Media(LibVLC libVlc, AssetFileDescriptor assetFileDescriptor) {
        this.uri = null;
        this.assetFileDescriptor = assetFileDescriptor;
    }

    public Uri getUri() {
        return uri;
    }

    /** A local file (an asset) ends; a network stream plays until stopped. */
    public boolean isFinite() {
        return assetFileDescriptor != null || (uri != null && "file".equals(uri.getScheme()));
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    public void addOption(String option) {
    }

    /**
     * Does nothing here; LibVLC's Media is freed through its reference count on release.
     */
    public void release() {
    }
}
