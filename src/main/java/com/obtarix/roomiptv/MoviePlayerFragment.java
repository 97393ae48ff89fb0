/*
 * Plays one movie in a Leanback video fragment. onCreate reads a Movie from the hosting activity's
 * intent and wires a MediaPlayerAdapter to a PlaybackTransportControlGlue hosted by this fragment.
 * It then shows the title and description and sets the video URL as the data source. onPause
 * pauses playback through the glue.
 */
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a Movie under the "Movie" key, because it is dereferenced below.
        Movie movie = (Movie)getActivity().getIntent().getSerializableExtra("Movie");

        VideoSupportFragmentGlueHost glueHost = new VideoSupportFragmentGlueHost(this);
        MediaPlayerAdapter mediaPlayerAdapter = new MediaPlayerAdapter(getActivity());
        mediaPlayerAdapter.setRepeatAction(0);
        playerGlue = new PlaybackTransportControlGlue<>(getActivity(), mediaPlayerAdapter);
        // The glue host ties the transport controls to this fragment, so they are drawn over its
        // video surface.
        playerGlue.setHost(glueHost);
        playerGlue.setTitle(movie.getTitle());
        playerGlue.setSubtitle(movie.getDescription());
        // Requested before setDataSource so that playback starts as soon as the adapter reports it
        // is prepared.
        playerGlue.playWhenPrepared();
        Uri uri = Uri.parse(movie.getVideoUrl());
        mediaPlayerAdapter.setDataSource(uri);
    }


    @Override
    public void onPause() {
        super.onPause();
        // playerGlue is null if onCreate never ran.
        if (playerGlue != null) { playerGlue.pause(); }
    }

}
