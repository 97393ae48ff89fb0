package com.obtarix.roomiptv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class PlaybackActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            E().j().D(android.R.id.content,
                    new MoviePlayerFragment()).r();
        }
    }
}
