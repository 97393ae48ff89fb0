package ads;

import a.b0_2;

import com.google.android.gms.common.annotation.KeepName;

/**
 * Listener that can delay the rendering of a banner ad.
 */
public interface DelayedBannerAdListener {

    @KeepName
    boolean shouldDelayBannerRendering(@b0_2 Runnable runnable);

}
