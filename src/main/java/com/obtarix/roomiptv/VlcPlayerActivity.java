/*
 * Plays a single fixed HTTP stream with LibVLC. onCreate builds the LibVLC instance and the player
 * once. onStart attaches the video layout and starts playback, and onStop stops playback and
 * detaches the views. onDestroy releases the player before the LibVLC instance it was made from.
 */
package com.obtarix.roomiptv;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

public class VlcPlayerActivity extends AppCompatActivity {
    private static final boolean SHOW_OVERLAY = false;
    private static final boolean KEEP_SCREEN_ON = true;
    private VLCVideoLayout videoLayout = null;
    private LibVLC libVlc = null;
    private MediaPlayer mediaPlayer = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vlc);
        ArrayList<String> options = new ArrayList<>();
        // -vvv asks LibVLC for its most verbose logging.
        options.add("-vvv");
        this.libVlc = new LibVLC(this, options);
        this.mediaPlayer = new MediaPlayer(this.libVlc);
        this.videoLayout = findViewById(R.id.video_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mediaPlayer.release();
        this.libVlc.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The views are attached on every start, matching the detach in onStop.
        this.mediaPlayer.attachViews(this.videoLayout, null, true, SHOW_OVERLAY);

        Media media = new Media(this.libVlc, Uri.parse("http://stream.example:8789/USERNAME/PASSWORD/2127"));
        this.mediaPlayer.setMedia(media);
        // The player keeps its own reference after setMedia, so the local Media can be released at
        // once.
        media.release();
        this.mediaPlayer.play();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mediaPlayer.stop();
        this.mediaPlayer.detachViews();
    }
}
