/*
 * Immutable set of native-ad request options, assembled by the nested Builder. Each Builder setter
 * stores one value and returns the builder for chaining. build() passes the builder to the
 * constructor, which copies every value through the Builder's static read methods and ignores the
 * marker argument. Integer options use the public constants, but neither the setters nor the
 * constructor check the range, so any int is kept as given.
 */
package ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.VideoOptions;

@Deprecated
public final class NativeAdOptions {

    /**
     * Legacy orientation codes run from 0 to 2; the Builder starts imageOrientation at -1, outside
     * this set, so an unset orientation can be told apart from LEGACY_IMAGE_ORIENTATION_ANY.
     */
    @Deprecated
    public static final int LEGACY_IMAGE_ORIENTATION_ANY = 0;
    @Deprecated
    public static final int LEGACY_IMAGE_ORIENTATION_LANDSCAPE = 1;
    @Deprecated
    public static final int LEGACY_IMAGE_ORIENTATION_PORTRAIT = 2;
    /**
     * Aspect-ratio codes run from 0 to 4 and AdChoices corner codes from 0 to 3, so the two sets
     * overlap in number. The two annotation types at the end of the class only label which set a
     * parameter expects, since they declare no members or checks.
     */
    public static final int MEDIA_ASPECT_RATIO_ANY = 0;
    public static final int MEDIA_ASPECT_RATIO_LANDSCAPE = 1;
    public static final int MEDIA_ASPECT_RATIO_PORTRAIT = 2;
    public static final int MEDIA_ASPECT_RATIO_SQUARE = 3;
    public static final int MEDIA_ASPECT_RATIO_UNKNOWN = 4;
    public static final int AD_CHOICES_TOP_LEFT = 0;
    public static final int AD_CHOICES_TOP_RIGHT = 1;
    public static final int AD_CHOICES_BOTTOM_RIGHT = 2;
    public static final int AD_CHOICES_BOTTOM_LEFT = 3;
    private final boolean returnUrlsForImageAssets;
    private final int imageOrientation;
    private final int mediaAspectRatio;
    private final VideoOptions videoOptions;
    private final boolean requestCustomMuteThisAd;
    private final int adChoicesPlacement;
    private final boolean startMuted ;


    public int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    @Deprecated
    public int getImageOrientation() {
        return this.imageOrientation;
    }

    public int getMediaAspectRatio() {
        return this.mediaAspectRatio;
    }

    /**
     * Null unless setVideoOptions was called on the builder, because the builder field has no
     * default.
     */
    @Nullable
    public VideoOptions getVideoOptions() {
        return this.videoOptions;
    }

    public boolean shouldRequestCustomMuteThisAd() {
        return this.requestCustomMuteThisAd;
    }

    public boolean shouldReturnUrlsForImageAssets() {
        return this.returnUrlsForImageAssets;
    }

    public final boolean isStartMuted() {
        return this.startMuted;
    }

    /**
     * All fields are final, so every value is fixed here; setter calls made later on the same
     * builder affect only objects built afterwards.
     */
    public NativeAdOptions(NativeAdOptions.Builder builder, NativeAdOptionsMarker marker) {
        this.returnUrlsForImageAssets = Builder.readReturnUrlsForImageAssets(builder);
        this.imageOrientation = Builder.readImageOrientation(builder);
        this.mediaAspectRatio = Builder.readMediaAspectRatio(builder);
        this.requestCustomMuteThisAd = Builder.readCustomMuteThisAd(builder);
        this.adChoicesPlacement = Builder.readAdChoicesPlacement(builder);
        this.videoOptions = Builder.readVideoOptions(builder);
        this.startMuted = Builder.readStartMuted(builder);
    }

    public static final class Builder {

        /**
         * Defaults are: URLs off, orientation -1, aspect ratio ANY (0), no video options, custom
         * mute off, AdChoices TOP_RIGHT (1) and start muted off. For example, new
         * Builder().build().getAdChoicesPlacement() returns 1.
         */
        private boolean returnUrlsForImageAssets = false;
        private int imageOrientation = -1;
        private int mediaAspectRatio = MEDIA_ASPECT_RATIO_ANY;
        private VideoOptions videoOptions;
        private boolean requestCustomMuteThisAd = false;
        private int adChoicesPlacement = AD_CHOICES_TOP_RIGHT;
        private boolean startMuted = false;

        @NonNull
        public NativeAdOptions.Builder setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) {
            this.returnUrlsForImageAssets = returnUrlsForImageAssets;
            return this;
        }

        @Deprecated
        @NonNull
        public NativeAdOptions.Builder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        @NonNull
        public NativeAdOptions.Builder setMediaAspectRatio(@NativeAdOptions.MediaAspectRatio int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        @NonNull
        public NativeAdOptions.Builder setVideoOptions(@NonNull VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        @NonNull
        public NativeAdOptions.Builder setCustomMuteThisAd(boolean mute) {
            this.requestCustomMuteThisAd = mute;
            return this;
        }

        @NonNull
        public NativeAdOptions.Builder setAdChoicesPlacement(@NativeAdOptions.AdChoicesPlacement int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        @NonNull
        public NativeAdOptions.Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        /**
         * build() may be called more than once; each call makes a separate object from the
         * builder's current values.
         */
        @NonNull
        public NativeAdOptions build() {
            return new NativeAdOptions(this, null);
        }

        /**
         * These static readers let the outer constructor reach the private builder fields; each
         * one returns its field unchanged.
         */
        public static boolean readReturnUrlsForImageAssets(NativeAdOptions.Builder builder) {
            return builder.returnUrlsForImageAssets;
        }

        public static int readImageOrientation(Builder builder) {
            return builder.imageOrientation;
        }

        public static int readMediaAspectRatio(Builder builder) {
            return builder.mediaAspectRatio;
        }

        public static VideoOptions readVideoOptions(Builder builder) {
            return builder.videoOptions;
        }

        public static boolean readCustomMuteThisAd(Builder builder) {
            return builder.requestCustomMuteThisAd;
        }

        public static int readAdChoicesPlacement(Builder builder) {
            return builder.adChoicesPlacement;
        }

        public static boolean readStartMuted(Builder builder) {
            return builder.startMuted;
        }
    }

    /**
     * Annotation types with no members and no declared retention or target; they serve only as
     * labels on setter parameters.
     */
    public @interface AdChoicesPlacement {
    }

    public @interface MediaAspectRatio {
    }
}
