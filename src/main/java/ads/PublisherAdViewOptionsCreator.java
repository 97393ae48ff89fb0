/*
 * Reads a PublisherAdViewOptions back from a Parcel, matching the field ids 1 to 3 written by its
 * writeToParcel, and passes the values to the annotated constructor.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PublisherAdViewOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field id is absent: false plus two null binders, all of which the
        // constructor accepts.
        boolean manualImpressionsEnabled = false;
        IBinder appEventListener = null;
        IBinder delayedBannerAdListener = null;

        // Dispatch is by id, so fields may arrive in any order; if id 2 appeared twice, the second
        // binder would replace the first.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            switch(fieldId) {
                case 1:
                    manualImpressionsEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    appEventListener = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    delayedBannerAdListener = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Confirms that reading stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PublisherAdViewOptions(manualImpressionsEnabled, appEventListener, delayedBannerAdListener);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PublisherAdViewOptions[size];
    }
}
