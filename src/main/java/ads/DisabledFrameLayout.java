/*
 * Deprecated FrameLayout whose overridden view operations all throw a NullPointerException through
 * throw null, so none of them completes.
 */
package ads;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

@Deprecated
public final class DisabledFrameLayout extends FrameLayout {

    /**
     * Passes a null Context to FrameLayout; the constructor is protected while the class is final,
     * so only code in the same package can call it.
     */
    protected DisabledFrameLayout() {
        super(null);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        throw null;
    }

    @Override
    public final void bringChildToFront(View view) {
        throw null;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        throw null;
    }

    @Override
    public final void onVisibilityChanged(View view, int index) {
        throw null;
    }

    @Override
    public final void removeAllViews() {
        throw null;
    }

    @Override
    public final void removeView(View view) {
        throw null;
    }
}
