/*
 * Stand-in for LibVLC (org.videolan.libvlc): the served libvlc-all loads native Android libraries
 * that the JVM cannot load. It takes the options LibVLC takes and decodes nothing.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    private boolean released;

    public LibVLC(Context context) {
    }

    /**
     * The options are ignored here; LibVLC passes them to its native instance.
     */
    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
