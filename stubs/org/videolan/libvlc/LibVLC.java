/*
 * Stand-in for LibVLC (org.videolan.libvlc): the served libvlc-all loads native Android libraries
 * that the JVM cannot load. It keeps the options it was made with and decodes nothing.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    private final List<String> options;
    private boolean released;

    public LibVLC(Context context) {
        this(context, new ArrayList<>());
    }

    public LibVLC(Context context, List<String> options) {
        this.options = new ArrayList<>(options);
    }

    public List<String> getOptions() {
        return options;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
