/*
 * Inflates a layout with the parent's context, attaching it to root only when asked; the adapters
 * pass false.
 */
package com.obtarix.roomiptv.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {

    // Factory method to inflate views
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutId, root, attachToRoot);
    }
}
