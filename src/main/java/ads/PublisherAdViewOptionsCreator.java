package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class PublisherAdViewOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = j2.b_2.i0(parcel);
        boolean manualImpressionsEnabled = false;
        IBinder appEventListener = null;
        IBinder delayedBannerAdListener = null;

        // Fields may arrive in any order; missing ones stay false or null, which the constructor
        // accepts.
        while(parcel.dataPosition() < end) {
            int header = j2.b_2.X(parcel);
            int fieldId = j2.b_2.O(header);
            switch(fieldId) {
                case 1:
                    manualImpressionsEnabled = j2.b_2.P(parcel, header);
                    break;
                case 2:
                    // Ids 1 to 3 must match PublisherAdViewOptions.writeToParcel.
                    appEventListener = j2.b_2.Y(parcel, header);
                    break;
                case 3:
                    delayedBannerAdListener = j2.b_2.Y(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped instead of failing the read.
                    j2.b_2.h0(parcel, header);
            }
        }

        j2.b_2.N(parcel, end);
        return new PublisherAdViewOptions(manualImpressionsEnabled, appEventListener, delayedBannerAdListener);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PublisherAdViewOptions[size];
    }
}
