package ads;

import a.b0_2;

import android.view.View;

import java.util.List;

/**
 * Interface members are implicitly public; the nested interfaces are implicitly static, so
 * implementing a listener needs no NativeAdView instance.
 */
@Deprecated
public interface NativeAdView {

    @b0_2
    String VIDEO_MEDIA_VIEW_KEY = "_videoMediaView";

    @b0_2
    NativeAdAdapter.NativeAdImage getImage(@b0_2 String key);

    @b0_2
    List<String> getAssetNames();

    @b0_2
    AdViewContainer getMediaView();

    @b0_2
    CharSequence getAssetText(@b0_2 String key);

    void recordImpression();

    void performClick(@b0_2 String key);

    void destroy();

    @b0_2
    com.google.android.gms.ads.h_2 getVideoController();

    @b0_2
    String getCallToAction();

    @b0_2
    VideoMediaView getVideoMediaView();

    public interface NativeAdLoadedListener {

        void onNativeAdLoaded(@b0_2 NativeAdView adView);

    }

    public interface AssetClickListener {

        void onAssetClicked(@b0_2 NativeAdView adView, @b0_2 String assetName);

    }

    public interface VideoMediaView {

        void setVideoView(@b0_2 View view);

        boolean start();

    }
}
