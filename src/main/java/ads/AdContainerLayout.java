/*
 * Deprecated RelativeLayout subclass that offers only the one-argument Context constructor.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

@Deprecated
public final class AdContainerLayout extends RelativeLayout {

    public AdContainerLayout(Context context) {
        super(context);
    }
}
