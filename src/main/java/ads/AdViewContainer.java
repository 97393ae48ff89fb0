/*
 * Deprecated FrameLayout that stores an image scale type and a MediaContent passed in through its
 * setters. Each constructor forwards straight to the matching FrameLayout constructor, and both
 * fields stay null until their setter runs.
 */
package ads;

import androidx.annotation.NonNull;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

@Deprecated
public class AdViewContainer extends FrameLayout {

    private ImageView.ScaleType imageScaleType;
    private com.google.android.gms.ads.MediaContent mediaContent;

    public AdViewContainer(@NonNull Context context) {
        super(context);
    }

    public AdViewContainer(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public AdViewContainer(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the TargetApi
     * annotation; callers on older versions must use one of the other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdViewContainer(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setImageScaleType(@NonNull ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public void setMediaContent(@NonNull com.google.android.gms.ads.MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }
}
