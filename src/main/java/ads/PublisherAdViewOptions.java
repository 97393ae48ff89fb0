/*
 * Deprecated parcelable options holding a manual-impressions flag, an app event listener and a
 * delayed-banner listener binder. The annotated constructor turns the app event binder into a c1_2
 * with b1_2.C7, and writeToParcel turns it back with asBinder, so the parcel carries binders for
 * field ids 2 and 3. PublisherAdViewOptionsCreator reads ids 1 to 3 in the same layout.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.b1_2;
import com.google.android.gms.ads.internal.client.c1_2;
import com.google.android.gms.internal.ads.g40;
import com.google.android.gms.internal.ads.h40;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import parcel.ParcelWriter;

@Deprecated
@SafeParcelable.Class(creator = "PublisherAdViewOptionsCreator")
public final class PublisherAdViewOptions extends AbstractSafeParcelable {

    @SafeParcelable.Field(getter = "getManualImpressionsEnabled", id = 1)
    private final boolean manualImpressionsEnabled;
    /**
     * Held as a c1_2 in memory but parcelled as an IBinder, as the type attribute records; null
     * stays null in both directions.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getAppEventListenerBinder", id = 2, type = "android.os.IBinder")
    private final c1_2 appEventListener;
    /**
     * Kept as a raw binder and converted only when getDelayedBannerAdListener is called.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getDelayedBannerAdListenerBinder", id = 3)
    private final IBinder delayedBannerAdListenerBinder;
    @NonNull
    public static final Parcelable.Creator<PublisherAdViewOptions> CREATOR = new PublisherAdViewOptionsCreator();



    @SafeParcelable.Constructor
    public PublisherAdViewOptions(
            @SafeParcelable.Param(id = 1) boolean manualImpressionsEnabled,
            @Nullable @SafeParcelable.Param(id = 2) IBinder appEventListener,
            @Nullable @SafeParcelable.Param(id = 3) IBinder delayedBannerAdListenerBinder) {

        this.manualImpressionsEnabled = manualImpressionsEnabled;
        // Only a non-null binder is passed to b1_2.C7; a null binder leaves the field null.
        this.appEventListener = appEventListener != null ? b1_2.C7(appEventListener) : null;
        this.delayedBannerAdListenerBinder = delayedBannerAdListenerBinder;
    }

    @Nullable
    public final h40 getDelayedBannerAdListener() {
        return this.delayedBannerAdListenerBinder == null ? null : g40.C7(this.delayedBannerAdListenerBinder);
    }

    public final boolean getManualImpressionsEnabled() {
        return this.manualImpressionsEnabled;
    }

    @Nullable
    public final c1_2 getAppEventListener() {
        return this.appEventListener;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int idx = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeBoolean(dest, 1, this.manualImpressionsEnabled);
        // Writes null for an absent listener instead of calling asBinder on null, so a round trip
        // through the creator restores a null field.
        ParcelWriter.writeBinder(dest, 2, this.appEventListener == null ? null : this.appEventListener.asBinder(), false);
        ParcelWriter.writeBinder(dest, 3, this.delayedBannerAdListenerBinder, false);
        ParcelWriter.finishHeader(dest, idx);
    }

    @Deprecated
    public static final class Builder {

        /**
         * Set through setDelayedBannerAdListener, which returns the builder for chaining.
         */
        @Nullable
        private DelayedBannerAdListener delayedBannerAdListener;

        @NonNull
        @KeepForSdk
        public PublisherAdViewOptions.Builder setDelayedBannerAdListener(@NonNull DelayedBannerAdListener delayedBannerAdListener) {
            this.delayedBannerAdListener = delayedBannerAdListener;
            return this;
        }


    }
}
