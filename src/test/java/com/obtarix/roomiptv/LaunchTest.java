/*
 * Checks where the app goes after its intro screen and what the chooser screen records.
 * routeAfterIntro builds IntroActivity, runs the main looper's queued work and reads the activity
 * the intro started. storeDevice writes device.txt into the app's private files, so the next route
 * reads it. Steps in the first test depend on their order, because each write and the feature flag
 * last for the rest of that method.
 */
package com.obtarix.roomiptv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch path: the intro plays, then routes by the live-TV feature and device.txt. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Each call builds a new IntroActivity, so the route is worked out again from device.txt and
     * the package manager every time.
     */
    private static String routeAfterIntro() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Runs what the intro queued on the main looper before its started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(intro).getNextStartedActivity().getComponent().getClassName();
    }

    private static void storeDevice(String word) throws IOException {
        // MODE_PRIVATE replaces the file's contents, so the file holds only the given word after
        // each call.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("device.txt", Context.MODE_PRIVATE)) {
            out.write(word.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void introRoutesByFeatureAndDeviceFile() throws IOException {
        // There is no device.txt yet and no live-TV feature, so the intro opens the chooser.
        assertEquals(ChooseActivity.class.getName(), routeAfterIntro());
        storeDevice("phone2");
        assertEquals(PlaylistActivity3.class.getName(), routeAfterIntro());
        storeDevice("box");
        assertEquals(MainActivity.class.getName(), routeAfterIntro());
        storeDevice("phone2");
        // With FEATURE_LIVE_TV on, the route is MainActivity even though device.txt still says
        // "phone2", so the feature wins over the file.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_TV, true);
        assertEquals(MainActivity.class.getName(), routeAfterIntro());
    }

    @Test
    public void eachChoiceStoresItsWordAndOpensItsScreen() {
        // The three arrays run in parallel: index i pairs a button with the word it stores and the
        // screen it opens, so button4 stores "phone2" and opens PlaylistActivity3.
        int[] buttons = {R.id.button2, R.id.button3, R.id.button4};
        String[] words = {"phone", "box", "phone2"};
        Class<?>[] screens = {MainActivity.class, MainActivity.class, PlaylistActivity3.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click gets a new chooser, since a click leaves its activity having already
            // started another screen.
            ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
            ((Button) choose.findViewById(buttons[i])).performClick();
            Intent next = shadowOf((Activity) choose).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The expected text is the stored word after a leading newline, as readFile gives it
            // back here.
            assertEquals("\n" + words[i], choose.readFile("device.txt"));
        }
    }
}
