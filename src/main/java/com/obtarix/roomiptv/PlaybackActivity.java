/*
 * Shows MoviePlayerFragment as the whole content view. It is added only on first creation, because
 * after recreation the fragment manager restores it.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class PlaybackActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    new MoviePlayerFragment()).commit();
        }
    }
}
