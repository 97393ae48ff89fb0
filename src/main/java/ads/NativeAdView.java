/*
 * Deprecated interface for a rendered native ad. Assets are looked up by string key as images or
 * text, alongside impression, click, destroy and video access, plus three nested listener and
 * video-view interfaces.
 */
package ads;

import androidx.annotation.NonNull;

import android.view.View;

import java.util.List;

@Deprecated
public interface NativeAdView {

    /**
     * Shared string constant, which is implicitly public static final because it is an interface
     * field.
     */
    @NonNull
    String VIDEO_MEDIA_VIEW_KEY = "_videoMediaView";

    @NonNull
    NativeAdAdapter.NativeAdImage getImage(@NonNull String key);

    @NonNull
    List<String> getAssetNames();

    @NonNull
    AdViewContainer getMediaView();

    @NonNull
    CharSequence getAssetText(@NonNull String key);

    void recordImpression();

    void performClick(@NonNull String key);

    void destroy();

    @NonNull
    com.google.android.gms.ads.VideoController getVideoController();

    @NonNull
    String getCallToAction();

    @NonNull
    VideoMediaView getVideoMediaView();

    public interface NativeAdLoadedListener {

        void onNativeAdLoaded(@NonNull NativeAdView adView);

    }

    public interface AssetClickListener {

        void onAssetClicked(@NonNull NativeAdView adView, @NonNull String assetName);

    }

    public interface VideoMediaView {

        void setVideoView(@NonNull View view);

        boolean start();

    }
}
