/*
 * Deprecated abstract contract that a native ad implementation fills in. It covers lifecycle hooks
 * for pause, resume and destroy, getters for the ad's text, rating, images, media and extras, and
 * hooks for impressions, clicks and unregistering views. It holds no state or logic of its own, so
 * subclasses supply every behavior. Two nested single-method interfaces report completion or an
 * error message, and hand over a loaded mapper.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.Bundle;

import java.util.List;
import com.google.android.gms.common.annotation.KeepForSdk;

@Deprecated
public abstract class NativeAdMapper {

    /**
     * The listener and view types come from o1 and appear here only as parameter types;
     * setNativeAdView also accepts null.
     */
    public abstract void setAdEventListener(@NonNull o1.n_2 eventListener);

    public abstract void setNativeAdView(@Nullable o1.q_2 adView);

    public abstract void setListener(@NonNull NativeAdMapper.Callbacks callback);

    @NonNull
    public abstract Object getUnderlyingAd();

    public abstract boolean isAdLoaded();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    @NonNull
    public abstract NativeAdAdapter.NativeAdContent getNativeAdContent();

    @NonNull
    public abstract String getAdvertiser();

    @NonNull
    public abstract String getBody();

    @NonNull
    public abstract String getCallToAction();

    @NonNull
    public abstract List<o1.o_2> getCustomAssets();

    @Deprecated
    @NonNull
    public abstract String getSecondaryText();

    @Deprecated
    @NonNull
    public abstract com.google.android.gms.ads.VideoController getVideoController();

    @Nullable
    public abstract com.google.android.gms.ads.AdListener getAdListener();

    /**
     * A boxed Double marked non-null, so callers may unbox it directly and implementations must
     * not return null.
     */
    @NonNull
    public abstract Double getStarRating();

    @NonNull
    public abstract String getStore();

    @NonNull
    public abstract String getPrice();

    public abstract void setNativeIcon(@NonNull o1.o_2 nativeAdImage);

    @NonNull
    public abstract NativeAdAdapter.NativeAdImage getIcon();

    @NonNull
    public abstract List<NativeAdAdapter.NativeAdImage> getImages();

    @NonNull
    public abstract String getHeadline();

    @NonNull
    public abstract com.google.android.gms.ads.MediaContent getMediaContent();

    @KeepForSdk
    public abstract void setExtras(@NonNull Bundle extras);

    @NonNull
    public abstract Bundle getExtras();

    public abstract boolean hasVideoContent();

    @KeepForSdk
    public abstract void reportImpression(@NonNull Bundle extras);

    @KeepForSdk
    public abstract boolean handleClick(@NonNull Bundle extras);

    public abstract void unregisterView();

    @Deprecated
    public interface Callbacks {

        void onComplete();
        void onError(@NonNull String error);
    }

    @Deprecated
    public interface LoadCallback {
        /**
         * Receives the mapper itself as a non-null argument, so the callee can read its assets
         * from it.
         */
        void onLoaded(@NonNull NativeAdMapper mapper);
    }
}
