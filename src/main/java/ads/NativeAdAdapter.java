package ads;

import a.b0_2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

/**
 * Abstract base; each lifecycle call takes a Bundle supplied by the caller.
 */
@Deprecated
public abstract class NativeAdAdapter {

    @b0_2
    public static final String sdkVersion = "1098";

    @Deprecated
    public abstract void initialize(@b0_2 Bundle bundle);

    @Deprecated
    public abstract boolean isReady(@b0_2 Bundle bundle);

    @Deprecated
    public abstract void loadAd(@b0_2 Bundle bundle);

    @Deprecated
    public abstract static class NativeAdImage {

        @b0_2
        public abstract Drawable getDrawable();

        @b0_2
        public abstract Uri getUri();

        public abstract double getScale();

        /**
         * Subclasses that don't override width or height report -1 for both.
         */
        public int getImageWidth() {
            return -1;
        }

        public int getImageHeight() {
            return -1;
        }
    }

    @Deprecated
    public abstract static class NativeAdContent {

        @b0_2
        public abstract List<NativeAdImage> getImages();

        @b0_2
        public abstract CharSequence getHeadline();

    }
}
