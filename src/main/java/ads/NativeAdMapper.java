package ads;

import a.b0_2;
import a.c0_2;

import android.os.Bundle;

import java.util.List;

/**
 * Abstract mapper with no default implementations; subclasses must supply every accessor and
 * lifecycle hook.
 */
@Deprecated
public abstract class NativeAdMapper {

    public abstract void setAdEventListener(@b0_2 o1.n_2 eventListener);

    public abstract void setNativeAdView(@c0_2 o1.q_2 adView);

    public abstract void setListener(@b0_2 NativeAdMapper.Callbacks callback);

    @b0_2
    public abstract Object getUnderlyingAd();

    public abstract boolean isAdLoaded();

    /**
     * onPause, onResume and onDestroy are abstract, so each subclass decides how to forward
     * lifecycle events.
     */
    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    @b0_2
    public abstract NativeAdAdapter.NativeAdContent getNativeAdContent();

    @b0_2
    public abstract String getAdvertiser();

    @b0_2
    public abstract String getBody();

    @b0_2
    public abstract String getCallToAction();

    @b0_2
    public abstract List<o1.o_2> getCustomAssets();

    @Deprecated
    @b0_2
    public abstract String getSecondaryText();

    @Deprecated
    @b0_2
    public abstract com.google.android.gms.ads.h_2 getVideoController();

    @c0_2
    public abstract com.google.android.gms.ads.g_2 getAdListener();

    /**
     * Returns a boxed Double, unlike the primitive getScale on NativeAdImage.
     */
    @b0_2
    public abstract Double getStarRating();

    @b0_2
    public abstract String getStore();

    @b0_2
    public abstract String getPrice();

    public abstract void setNativeIcon(@b0_2 o1.o_2 nativeAdImage);

    @b0_2
    public abstract NativeAdAdapter.NativeAdImage getIcon();

    @b0_2
    public abstract List<NativeAdAdapter.NativeAdImage> getImages();

    @b0_2
    public abstract String getHeadline();

    @b0_2
    public abstract o1.k_2 getMediaContent();

    @h2.a_2
    public abstract void setExtras(@b0_2 Bundle extras);

    @b0_2
    public abstract Bundle getExtras();

    public abstract boolean hasVideoContent();

    @h2.a_2
    public abstract void reportImpression(@b0_2 Bundle extras);

    @h2.a_2
    public abstract boolean handleClick(@b0_2 Bundle extras);

    public abstract void unregisterView();

    /**
     * Callbacks reports completion or a String error; LoadCallback hands over the loaded mapper.
     */
    @Deprecated
    public interface Callbacks {

        void onComplete();
        void onError(@b0_2 String error);
    }

    @Deprecated
    public interface LoadCallback {
        void onLoaded(@b0_2 NativeAdMapper mapper);
    }
}
