/*
 * Holds the setup and waiting helpers the tests share. Starting a server also points the app's
 * backend setting at it, registers Picasso's provider and fixes the device's ANDROID_ID, so every
 * test sees the same device. post and addPlaylist reach the server over real HTTP. waitFor mixes
 * looper runs with real time, because replies arrive on other threads.
 */
package com.obtarix.roomiptv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import panel.PanelServer;

/** Starts the panel and backend stand-in for a test and waits on the app's asynchronous work. */
final class TestSupport {
    /**
     * Written into the secure settings as the device id; addPlaylist sends it as both mac and
     * token_ijhy, so the playlists belong to this device.
     */
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    static {
        // Retrofit hands its callbacks to the main thread when it finds itself on Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    static PanelServer startServer() throws IOException {
        // Port 0 lets the server take any free port, which getPort then reports.
        PanelServer server = new PanelServer(0, Paths.get("stubs/panel/panel-data.json"));
        System.setProperty(BackendUrl.SETTING, "http://127.0.0.1:" + server.getPort());
        // Registers PicassoProvider so that Picasso has a context when screens load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        return server;
    }

    /** Fills SessionStore as a tap on a playlist row does. */
    static void openPlaylist(PanelServer server, String username, String password) {
        SessionStore.setProtocol("http");
        SessionStore.setHost("127.0.0.1");
        SessionStore.setPort(String.valueOf(server.getPort()));
        SessionStore.setUsername(username);
        SessionStore.setPassword(password);
    }

    /** Posts a form to the stand-in, as the app's backend calls do. */
    static String post(PanelServer server, String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        // With output enabled, HttpURLConnection sends the form as the body of a POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Reading the reply carries out the request, and an error status makes getInputStream
        // throw IOException.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Adds a playlist on the stand-in's own panel for this device. */
    static void addPlaylist(PanelServer server, String name, String username, String password) throws IOException {
        // The & before password is already written as %26, and the next line turns ? into %3F, so
        // the whole link stays one form value, such as get.php%3Fusername=demo%26password=secret.
        String link = "http://127.0.0.1:" + server.getPort() + "/get.php?username=" + username + "%26password=" + password;
        post(server, "/Kihgl/foo_uhgg.php", "mac=" + ANDROID_ID + "&name=" + name + "&token_ijhy=" + ANDROID_ID + "&link=" + link.replace("?", "%3F"));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        // Deadline ten seconds from the start of the call.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper runs before each check, so a condition that already holds returns without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails with "timed out" only after a check has failed past the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives other threads time to deliver replies before the next run
                // of the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
