/*
 * Shows an error fragment with a spinner fragment stacked over it, then after a fixed delay
 * removes the spinner and switches the error fragment to its error state. The delayed step runs on
 * a main-thread handler. onDestroy clears that handler, so the switch happens only while the
 * activity still exists.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment activity that shows the error screen: the ErrorFragment under a LoadingFragment spinner,
 * which after TIMEOUT_MS gives way to the error state. LoadingFragment below supplies a bare
 * progress spinner.
 */
public class BrowseErrorActivity extends FragmentActivity {

    private static final int PROGRESS_WIDTH = 100;
    private static final int PROGRESS_HEIGHT = 100;
    private static final int TIMEOUT_MS = 3000;

    private LoadingFragment loadingFragment;
    private ErrorFragment errorFragment;
    /**
     * Bound to the main looper so the delayed runnable runs on the UI thread, where fragment
     * transactions and view changes are allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private void setupLoader() {
        errorFragment = new ErrorFragment();
        loadingFragment = new LoadingFragment();
        // Both fragments go into the window's content container in one transaction; the loading
        // fragment is added second, so its view lies above the error view until it is removed.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, errorFragment)
                .add(android.R.id.content, loadingFragment)
                .commit();
        // Fires TIMEOUT_MS (3000 ms) after onCreate: first the spinner is removed, then the error
        // fragment reveals its error state underneath.
        handler.postDelayed(() -> {
            getSupportFragmentManager().beginTransaction().remove(loadingFragment).commit();
            errorFragment.showErrorState();
        }, TIMEOUT_MS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLoader();
    }

    @Override
    public void onDestroy() {
        // A screen left within TIMEOUT_MS no longer switches to the error state.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static class LoadingFragment extends Fragment {
        @Override
        public View onCreateView(
                LayoutInflater inflater,
                ViewGroup container,
                Bundle savedInstanceState) {
            // The spinner is built in code with no layout file; it gets a 100 by 100 pixel
            // centered size only when the container is a FrameLayout, otherwise the container's
            // default layout params apply.
            ProgressBar progressBar = new ProgressBar(container.getContext());
            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(PROGRESS_WIDTH, PROGRESS_HEIGHT, Gravity.CENTER);
                progressBar.setLayoutParams(layoutParams);
            }
            return progressBar;
        }
    }
}
