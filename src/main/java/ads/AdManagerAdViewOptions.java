/*
 * Parcelable options object that carries a manual-impressions flag and an optional listener binder
 * across processes. It is built in one of two ways: the Builder wraps a DelayedBannerAdListener in
 * k4, or AdManagerAdViewOptionsCreator reads fields back from a Parcel and calls the annotated
 * constructor. writeToParcel writes field ids 1 and 2, and the creator reads the same ids, so the
 * two must change together.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.k4;
import com.google.android.gms.internal.ads.g40;
import com.google.android.gms.internal.ads.h40;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import parcel.ParcelWriter;

@SafeParcelable.Class(creator = "AdManagerAdViewOptionsCreator")
public final class AdManagerAdViewOptions  extends AbstractSafeParcelable {

    /**
     * Field id 1 in the parcel; this id must match both writeToParcel and case 1 in
     * AdManagerAdViewOptionsCreator.
     */
    @SafeParcelable.Field(getter = "getManualImpressionsEnabled", id = 1)
    private final boolean manualImpressionsEnabled;

    /**
     * Null when no listener was set; it is kept in raw binder form so it can be written straight
     * to the parcel as field id 2.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getDelayedBannerAdListenerBinder", id = 2)
    private final IBinder delayedBannerAdListenerBinder;

    @NonNull
    public static final Parcelable.Creator<AdManagerAdViewOptions> CREATOR = new AdManagerAdViewOptionsCreator();

    @SafeParcelable.Constructor
    public AdManagerAdViewOptions(@SafeParcelable.Param(id = 1) boolean manualImpressionsEnabled, @Nullable @SafeParcelable.Param(id = 2) IBinder delayedBannerAdListener) {
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        this.delayedBannerAdListenerBinder = delayedBannerAdListener;
    }

    public boolean getManualImpressionsEnabled() {
        return this.manualImpressionsEnabled;
    }

    @Nullable
    public final h40 getDelayedBannerAdListener() {
        // Converts the binder through g40.C7 on every call rather than caching the result; when no
        // binder is held, it returns null without calling g40.C7.
        return this.delayedBannerAdListenerBinder == null ? null : g40.C7(this.delayedBannerAdListenerBinder);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // The position returned by beginHeader must be handed to finishHeader after all fields are
        // written.
        int headerPosition = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeBoolean(dest, 1, this.getManualImpressionsEnabled());
        ParcelWriter.writeBinder(dest, 2, this.delayedBannerAdListenerBinder, false);
        ParcelWriter.finishHeader(dest, headerPosition);
    }

    /**
     * Builder path: the marker argument is never read, and a listener left unset gives a null
     * binder rather than a k4 wrapper.
     */
    public AdManagerAdViewOptions(AdManagerAdViewOptions.Builder builder, AdViewOptionsMarker marker) {
        this.manualImpressionsEnabled = Builder.readManualImpressionsEnabled(builder);
        this.delayedBannerAdListenerBinder = Builder.readDelayedBannerAdListener(builder) == null ? null : new k4(Builder.readDelayedBannerAdListener(builder));
    }

    public static final class Builder {

        /**
         * Defaults to false, so build() with no setters called gives options with manual
         * impressions off and no listener.
         */
        private boolean manualImpressionsEnabled = false;
        @Nullable
        private DelayedBannerAdListener delayedBannerAdListener;

        @NonNull
        public AdManagerAdViewOptions.Builder setManualImpressionsEnabled(boolean manualImpressionsEnabled) {
            this.manualImpressionsEnabled = manualImpressionsEnabled;
            return this;
        }

        @NonNull
        @KeepForSdk
        public AdManagerAdViewOptions.Builder setDelayedBannerAdListener(@NonNull DelayedBannerAdListener delayedBannerAdListener) {
            this.delayedBannerAdListener = delayedBannerAdListener;
            return this;
        }

        @NonNull
        public AdManagerAdViewOptions build() {
            return new AdManagerAdViewOptions(this, null);
        }

        public static boolean readManualImpressionsEnabled(AdManagerAdViewOptions.Builder builder) {
            return builder.manualImpressionsEnabled;
        }

        public static DelayedBannerAdListener readDelayedBannerAdListener(Builder builder) {
            return builder.delayedBannerAdListener;
        }
    }
}
