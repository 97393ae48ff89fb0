/*
 * Rebuilds AdManagerAdViewOptions from a Parcel by reading field headers until it reaches the end
 * position returned by validateObjectHeader.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdManagerAdViewOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        boolean manualImpressionsEnabled = false;

        // Fields are matched by id, not by position, so their order in the parcel does not matter;
        // a repeated id overwrites the earlier value, and an absent id keeps its default of false
        // or null.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            switch(fieldId) {
                case 1:
                    manualImpressionsEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped so that the loop still advances to end.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdManagerAdViewOptions(manualImpressionsEnabled, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdManagerAdViewOptions[size];
    }
}
