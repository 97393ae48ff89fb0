/*
 * Checks that VlcPlayerActivity, started with no intent, plays its default stream into its video
 * layout, and that stopping it halts playback and detaches the layout.
 */
package com.obtarix.roomiptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.MediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class VlcPlayerActivityTest {
    @Test
    public void playsItsStreamOnStartAndStopsOnStop() {
        ActivityController<VlcPlayerActivity> controller = Robolectric.buildActivity(VlcPlayerActivity.class).setup();
        VlcPlayerActivity activity = controller.get();
        // The activity's private mediaPlayer field, read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");

        assertEquals("http://stream.example:8789/USERNAME/PASSWORD/2127", player.getMedia().getUri().toString());
        assertTrue(player.isPlaying());
        assertSame(activity.findViewById(R.id.video_layout), player.getAttachedLayout());

        // Pause then stop, the order Android uses. Afterwards the player must neither play nor
        // keep a layout.
        controller.pause().stop();
        assertFalse(player.isPlaying());
        assertEquals(null, player.getAttachedLayout());
    }
}
