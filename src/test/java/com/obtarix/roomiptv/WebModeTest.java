/*
 * Robolectric tests for MainActivity's web mode: which start page it loads, how its WebViewClient
 * treats other URLs, and what each JsBridge method returns or starts. Each test builds a fresh
 * activity with open and a bridge on it with bridge. The page is read through MainActivity's
 * static webView, which belongs to the most recently opened activity. Live playback is checked
 * through the activity's private livePlayer and liveLibVlc fields, and release is started from a
 * separate thread to show that it runs later on the UI thread.
 */
package com.obtarix.roomiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

import panel.PanelServer;

/** Web mode: the page MainActivity loads and the JavaScript bridge it offers as "app". */
@RunWith(RobolectricTestRunner.class)
public class WebModeTest {

    /**
     * setup runs create, start and resume, so the start page has already been requested when this
     * returns.
     */
    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * JsBridge is an inner class, so it must be built on an activity instance. The tests call it
     * directly rather than through the page.
     */
    private static MainActivity.JsBridge bridge(MainActivity activity) {
        return activity.new JsBridge(activity);
    }

    @Test
    public void pageFollowsTheStoredDevice() throws IOException {
        // With no device.txt, the page under ph loads.
        open();
        assertEquals("file:///android_asset/ph/index_start.html", shadowOf(MainActivity.webView).getLastLoadedUrl());
        // Writing box to device.txt in the app's private files switches the next opened activity
        // to the page under tv.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("device.txt", Context.MODE_PRIVATE)) {
            out.write("box".getBytes());
        }
        open();
        assertEquals("file:///android_asset/tv/index_start.html", shadowOf(MainActivity.webView).getLastLoadedUrl());
        // The bridge stays with the app's own pages, which get no universal file access.
        WebViewClient client = shadowOf(MainActivity.webView).getWebViewClient();
        // true means the client takes the URL itself, so an http page never opens inside the
        // WebView. The app's own asset page returns false and loads.
        assertTrue(client.shouldOverrideUrlLoading(MainActivity.webView, "http://127.0.0.1:9/page.html"));
        assertFalse(client.shouldOverrideUrlLoading(MainActivity.webView, "file:///android_asset/ph/index_start.html"));
        assertFalse(MainActivity.webView.getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void sendurlReturnsTheBodyOrNoResult() throws IOException {
        PanelServer server = TestSupport.startServer();
        MainActivity.JsBridge app = bridge(open());
        // sendurl returns the raw body of a successful request, here the JSON list of VOD
        // categories.
        String body = app.sendurl("http://127.0.0.1:" + server.getPort() + "/player_api.php?username=demo&password=secret&action=get_vod_categories");
        assertTrue(body, body.startsWith("[{\"category_id\":\"10\",\"category_name\":\"Action\""));
        assertEquals("no result", app.sendurl("not a url"));
        // A refused login gives the same no result as a malformed URL, so the page cannot tell the
        // two apart.
        assertEquals("no result", app.sendurl("http://127.0.0.1:" + server.getPort() + "/player_api.php?username=demo&password=wrong"));
        server.stop();
    }

    @Test
    public void filesToastAndDeviceIdentity() throws IOException {
        // The server is stopped at once; only the side effects of starting it are wanted.
        TestSupport.startServer().stop();
        MainActivity activity = open();
        MainActivity.JsBridge app = bridge(activity);
        // Reading a file that does not exist returns an empty string and leaves the file created.
        assertEquals("", app.readFromFile("saved.txt"));
        assertTrue(new File(activity.getFilesDir(), "saved.txt").exists());
        app.writeToFile("saved.txt", "first\nsecond");
        // The text read back starts with a newline that the written text lacks, so a round trip
        // does not return the text unchanged.
        assertEquals("\nfirst\nsecond", app.readFromFile("saved.txt"));
        app.makeToast("Hello", true);
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        assertEquals(TestSupport.ANDROID_ID, app.getMacAddress());
        // The old call reads eth0's address where the machine has one.
        assertTrue(app.getMacAddressold().matches(TestSupport.ANDROID_ID + "|([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        assertEquals(android.os.Build.MANUFACTURER, app.manufacturer());
    }

    @Test
    public void playMediaAndPlayMediaSeekStartThePlayer() {
        MainActivity activity = open();
        MainActivity.JsBridge app = bridge(activity);
        // playMedia starts PlayerActivity with the link and a time of 0.
        app.playMedia("http://127.0.0.1:9/movie/demo/secret/1001.mp4");
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/movie/demo/secret/1001.mp4", play.getStringExtra("link"));
        assertEquals(0, play.getLongExtra("time", -1));
        // The page passes the seek position as the string 42000, and it must reach the intent as
        // the long 42000.
        app.playMediaSeek("http://127.0.0.1:9/movie/demo/secret/1002.mkv", "42000");
        Intent seek = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:9/movie/demo/secret/1002.mkv", seek.getStringExtra("link"));
        assertEquals(42000, seek.getLongExtra("time", -1));
    }

    @Test
    public void playMediaLivePlaysInThePageAndReleasePlayerStops() throws InterruptedException {
        MainActivity activity = open();
        MainActivity.JsBridge app = bridge(activity);
        // playMediaLive plays inside the page, attached to video_layout2, rather than starting
        // another activity.
        app.playMediaLive("http://127.0.0.1:9/demo/secret/101");
        TestSupport.waitFor(() -> true);
        MediaPlayer live = ReflectionHelpers.getField(activity, "livePlayer");
        assertEquals("http://127.0.0.1:9/demo/secret/101", live.getMedia().getUri().toString());
        assertEquals(activity.findViewById(R.id.video_layout2), live.getAttachedLayout());
        assertTrue(live.isPlaying());
        LibVLC first = ReflectionHelpers.getField(activity, "liveLibVlc");
        // A second live call must release both the previous LibVLC instance and its player before
        // playing the new link.
        app.playMediaLive("http://127.0.0.1:9/demo/secret/102");
        TestSupport.waitFor(() -> true);
        assertTrue(first.isReleased());
        assertTrue(live.isReleased());
        MediaPlayer second = ReflectionHelpers.getField(activity, "livePlayer");
        // The page calls the bridge on its own thread; the release waits for the UI thread.
        Thread bridgeThread = new Thread(app::releasePlayer);
        bridgeThread.start();
        bridgeThread.join();
        // join has returned, yet the player is still playing: the release has only been posted and
        // takes effect once the UI thread runs it.
        assertTrue(second.isPlaying());
        TestSupport.waitFor(() -> second.isReleased());
        assertFalse(second.isPlaying());
        // After the release, the livePlayer field is null.
        assertNull(ReflectionHelpers.getField(activity, "livePlayer"));
    }

    @Test
    public void remoteKeysReachThePageAsWebKeyCodes() {
        MainActivity activity = open();
        int[] keys = {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_NUMPAD_7, KeyEvent.KEYCODE_PROG_RED, KeyEvent.KEYCODE_PROG_BLUE};
        // Each code pairs with the key at the same index, so KEYCODE_BACK must load
        // javascript:press(461).
        int[] codes = {39, 13, 461, 55, 403, 406};
        for (int i = 0; i < keys.length; i++) {
            // onKeyDown must consume every listed key and forward it to the page as a press call.
            assertTrue(activity.onKeyDown(keys[i], new KeyEvent(KeyEvent.ACTION_DOWN, keys[i])));
            assertEquals("javascript:press(" + codes[i] + ")", shadowOf(MainActivity.webView).getLastLoadedUrl());
        }
    }
}
