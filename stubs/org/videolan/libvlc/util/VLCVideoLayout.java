/*
 * Stand-in for LibVLC's VLCVideoLayout (org.videolan.libvlc.util): a plain FrameLayout that the
 * player stand-in attaches to; it draws no video.
 */
package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {
    public VLCVideoLayout(Context context) {
        super(context);
    }

    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
