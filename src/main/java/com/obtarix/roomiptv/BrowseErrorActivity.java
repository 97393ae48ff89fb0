package com.obtarix.roomiptv;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment activity; onCreate only runs the superclass setup. LoadingFragment below supplies a
 * bare progress spinner.
 */
public class BrowseErrorActivity extends FragmentActivity {

    private static final int PROGRESS_WIDTH = 100;
    private static final int PROGRESS_HEIGHT = 100;
    private static final int TIMEOUT_MS = 3000;

    private LoadingFragment loadingFragment;
    private ErrorFragment loader;

    private void setupLoader() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class LoadingFragment extends Fragment {
        @Override
        public View onCreateView(
                LayoutInflater inflater,
                ViewGroup container,
                Bundle savedInstanceState) {
            ProgressBar progressBar = new ProgressBar(container.getContext());
            // Centring by gravity needs FrameLayout params, so in any other container the spinner
            // keeps whatever params that container gives it.
            if (container instanceof FrameLayout) {
                // These sizes are raw pixels, so the spinner's physical size varies with screen
                // density.
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(PROGRESS_WIDTH, PROGRESS_HEIGHT, Gravity.CENTER);
                progressBar.setLayoutParams(layoutParams);
            }
            return progressBar;
        }
    }
}
