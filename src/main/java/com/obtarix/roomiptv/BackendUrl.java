/*
 * Builds backend URLs by keeping each default's path and swapping its scheme, host and port for a
 * system property's value, which is read again on every call.
 */
package com.obtarix.roomiptv;

/**
 * The app's backend addresses. Each keeps its default; the system property "roomiptv.backend"
 * (e.g. "http://127.0.0.1:8080") puts another scheme, host and port in front of the same path.
 */
public final class BackendUrl {
    public static final String SETTING = "roomiptv.backend";

    public static String of(String defaultUrl) {
        String base = System.getProperty(SETTING);
        if (base == null || base.isEmpty()) {
            return defaultUrl;
        }
        int path = defaultUrl.indexOf('/', defaultUrl.indexOf("://") + 3);
        return base.replaceAll("/+$", "") + defaultUrl.substring(path);
    }
}
