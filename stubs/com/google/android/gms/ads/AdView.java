/*
 * Stand-in for the Google Mobile Ads banner (com.google.android.gms.ads.AdView): an ad service is
 * not rebuilt. It shows a plain grey placeholder box with the word "Ad"; loadAd loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setMinHeight(120);
    }

    /**
     * Needs no ad size or ad unit id, unlike the SDK's AdView, which throws without them.
     */
    public void loadAd(AdRequest request) {
    }
}
