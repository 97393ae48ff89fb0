/*
 * Deprecated abstract adapter whose subclasses initialize, check readiness and load from a Bundle.
 * Its nested abstract types describe an image and a content block made of images plus a headline.
 */
package ads;

import androidx.annotation.NonNull;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

@Deprecated
public abstract class NativeAdAdapter {

    @NonNull
    public static final String sdkVersion = "1098";

    @Deprecated
    public abstract void initialize(@NonNull Bundle bundle);

    @Deprecated
    public abstract boolean isReady(@NonNull Bundle bundle);

    @Deprecated
    public abstract void loadAd(@NonNull Bundle bundle);

    @Deprecated
    public abstract static class NativeAdImage {

        @NonNull
        public abstract Drawable getDrawable();

        @NonNull
        public abstract Uri getUri();

        public abstract double getScale();

        /**
         * Subclasses that do not override the width and height getters report -1 for both.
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

        @NonNull
        public abstract List<NativeAdImage> getImages();

        @NonNull
        public abstract CharSequence getHeadline();

    }
}
