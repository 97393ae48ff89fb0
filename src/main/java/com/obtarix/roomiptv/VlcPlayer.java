/*
 * Keeps a single LibVLC engine and media player in static fields and drives them from whichever
 * screen builds a VlcPlayer. Constructing with a URL tears down the previous engine and player,
 * builds new ones, binds them to the activity's video layout and starts playback. Constructing
 * with an empty string only rebinds and resumes the player that already exists. The static pause
 * and isReleased act on that same shared player.
 */
package com.obtarix.roomiptv;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * The one LibVLC player of the live screen. A new VlcPlayer with a URL replaces the playing stream
 * and plays it in the activity's video_layout2; with "" it takes up the media it already has.
 */
public class VlcPlayer {
    /**
     * Static, so the engine and player outlive any VlcPlayer instance; the instances themselves
     * carry no state.
     */
    private static LibVLC libVlc;
    private static MediaPlayer mediaPlayer;

    public VlcPlayer(Context context, String url) {
        // The context must be an Activity whose layout contains video_layout2, or the cast throws.
        VLCVideoLayout layout = ((Activity) context).findViewById(R.id.video_layout2);
        if (url.isEmpty()) {
            if (!isReleased()) {
                // Detaching first frees the player from any earlier screen's layout before it is
                // bound to this one.
                mediaPlayer.detachViews();
                mediaPlayer.attachViews(layout, null, true, false);
                mediaPlayer.play();
            }
            return;
        }
        // The old player is released before the engine that created it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            libVlc.release();
        }
        ArrayList<String> options = new ArrayList<>();
        options.add("-vvv");
        libVlc = new LibVLC(context, options);
        mediaPlayer = new MediaPlayer(libVlc);
        mediaPlayer.attachViews(layout, null, true, false);
        Media media = new Media(libVlc, Uri.parse(url));
        mediaPlayer.setMedia(media);
        // The player keeps its own reference to the media once it is set, so this only drops the
        // local one.
        media.release();
        mediaPlayer.play();
    }

    public static void pause() {
        if (!isReleased()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Null means no stream was ever started. A released player counts the same, so callers need no
     * null check.
     */
    public static boolean isReleased() {
        return mediaPlayer == null || mediaPlayer.isReleased();
    }
}
