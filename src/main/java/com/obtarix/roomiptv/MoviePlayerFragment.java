package com.obtarix.roomiptv;

import android.net.Uri;
import android.os.Bundle;

import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.app.VideoSupportFragmentGlueHost;
import androidx.leanback.media.MediaPlayerAdapter;
import androidx.leanback.media.PlaybackTransportControlGlue;

/*
 * Loads a video into VideoSupportFragment.
 */
public class MoviePlayerFragment extends VideoSupportFragment {
    private PlaybackTransportControlGlue<MediaPlayerAdapter> playerGlue;

    @Override
    public void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
        // The activity's intent must carry a serializable Movie under "Movie". The title,
        // description and video URL all come from it.
        Movie movie = (Movie)p().getIntent().getSerializableExtra("Movie");

        VideoSupportFragmentGlueHost playerAdapter = new VideoSupportFragmentGlueHost(this);
        MediaPlayerAdapter mediaPlayerAdapter = new MediaPlayerAdapter(p());
        mediaPlayerAdapter.s(0);
        playerGlue = new PlaybackTransportControlGlue<>(p(), mediaPlayerAdapter);
        playerGlue.setHost(playerAdapter);
        playerGlue.b0(movie.getTitle());
        playerGlue.a0(movie.getDescription());
        playerGlue.r();
        Uri uri = Uri.parse(movie.getVideoUrl());
        // The source is set last, after the glue has its host, title and description.
        mediaPlayerAdapter.setDataSource(uri);
    }


    @Override
    public void U0() {
        super.U0();
        // playerGlue is null if E0 never ran.
        if (playerGlue != null) { playerGlue.p(); }
    }

}
