package com.obtarix.roomiptv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import panel.PanelServer;

/** Starts the panel and backend stand-in for a test and waits on the app's asynchronous work. */
final class TestSupport {
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    static PanelServer startServer() throws IOException {
        PanelServer server = new PanelServer(0, Paths.get("stubs/panel/panel-data.json"));
        System.setProperty(BackendUrl.SETTING, "http://127.0.0.1:" + server.getPort());
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        return server;
    }

    /** Fills SessionStore as a tap on a playlist row does. */
    static void openPlaylist(PanelServer server, String username, String password) {
        SessionStore.setUserName("http");
        SessionStore.setAccessToken("127.0.0.1");
        SessionStore.setSessionId(String.valueOf(server.getPort()));
        SessionStore.setRefreshToken(username);
        SessionStore.setProfileName(password);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
