/*
 * Runs the app's start path outside the normal test run: it builds IntroActivity, then for each
 * screen runs the main looper and prints the class and its visible non-empty texts. It then builds
 * whatever activity that screen started, using the same intent. The walk stops when a screen
 * starts nothing, or after ten screens, so screens that start each other cannot loop forever. The
 * server is never stopped, so it lasts for the whole run.
 */
package com.obtarix.roomiptv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README), not part of the test run: starts the launcher, IntroActivity,
 * as Android does, on Robolectric and the stand-ins, and prints each screen it reaches with its
 * texts, until a screen waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Activity screen = Robolectric.buildActivity(IntroActivity.class).setup().get();
        for (int i = 0; i < 10 && screen != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder texts = new StringBuilder();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("== " + screen.getClass().getSimpleName() + texts);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // asSubclass throws if the started component is not an Activity.
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty text goes on its own indented line in brackets, in the order the tree is
        // walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
