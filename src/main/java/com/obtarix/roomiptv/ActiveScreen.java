/*
 * Holds one mutable static field shared by the whole process, with no locking around reads or
 * writes.
 */
package com.obtarix.roomiptv;

/**
 * Process-wide static holder of the fragment class that was created last among the playlist
 * screens. Null until one of them is created.
 */
public class ActiveScreen {
    public static Class<?> fragmentClass = null;
}
