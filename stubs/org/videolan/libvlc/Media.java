/*
 * Stand-in for LibVLC's Media (org.videolan.libvlc): keeps the location (a URI or an opened asset)
 * and the options given to it; decodes nothing.
 */
package org.videolan.libvlc;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Media {
    private final Uri uri;
    private final AssetFileDescriptor assetFileDescriptor;
    private final List<String> options = new ArrayList<>();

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
        options.add(enabled ? (force ? ":codec=mediacodec_ndk" : ":codec=any") : ":codec=avcodec");
    }

    public void addOption(String option) {
        options.add(option);
    }

    public List<String> getOptions() {
        return options;
    }

    public void release() {
    }
}
