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
    public void E0(Bundle savedInstanceState) {
        Log.d(TAG,"onCreate");
        super.E0(savedInstanceState);
        // The fragment title is the app name.
        I2(P().getString(R.string.app_name));
    }

    /**
     * Sets the sad-cloud image, the error message, the background flag and the dismiss button text
     * and click handler. All text comes from resources.
     */
    public void showErrorState(){
        X2(ContextCompat.getDrawable(p(), R.drawable.lb_ic_sad_cloud));
        Y2(P().getString(R.string.error_fragment_message));
        W2(SHOW_BACKGROUND);
        V2(P().getString(R.string.dismiss_error));
        U2(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                E()
                        .j()
                        .C(ErrorFragment.this)
                        .r();
            }
        });
    }}
