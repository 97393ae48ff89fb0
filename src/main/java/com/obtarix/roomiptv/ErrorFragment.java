/*
 * Shows a Leanback error screen titled with the app name. showErrorState fills in the image,
 * message, default background and a dismiss button whose click removes this fragment through the
 * parent fragment manager. It reads getActivity() and resources, so it must be called once the
 * fragment is attached.
 */
package com.obtarix.roomiptv;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.ErrorSupportFragment;

public class ErrorFragment extends ErrorSupportFragment {
    private static final String TAG = "ErrorFragment";
    private static final boolean SHOW_BACKGROUND = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,"onCreate");
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.app_name));
    }

    public void showErrorState(){
        setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.lb_ic_sad_cloud));
        setMessage(getResources().getString(R.string.error_fragment_message));
        setDefaultBackground(SHOW_BACKGROUND);
        setButtonText(getResources().getString(R.string.dismiss_error));
        setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit() schedules the removal; it does not happen immediately.
                getParentFragmentManager()
                        .beginTransaction()
                        .remove(ErrorFragment.this)
                        .commit();
            }
        });
    }}
