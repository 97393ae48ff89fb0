package ads;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepName;

/**
 * Listener that can delay the rendering of a banner ad.
 */
public interface DelayedBannerAdListener {

    @KeepName
    boolean shouldDelayBannerRendering(@NonNull Runnable runnable);

}
