package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdManagerAdViewOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads fields until the end position; fields may come in any order, and absent ones keep
        // false or null.
        int end = j2.b_2.i0(parcel);
        IBinder binder = null;
        boolean manualImpressionsEnabled = false;

        while(parcel.dataPosition() < end) {
            int header = j2.b_2.X(parcel);
            int fieldId = j2.b_2.O(header);
            switch(fieldId) {
                case 1:
                    manualImpressionsEnabled = j2.b_2.P(parcel, header);
                    break;
                case 2:
                    binder = j2.b_2.Y(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped, so data with extra fields still reads.
                    j2.b_2.h0(parcel, header);
            }
        }

        j2.b_2.N(parcel, end);
        return new AdManagerAdViewOptions(manualImpressionsEnabled, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdManagerAdViewOptions[size];
    }
}
