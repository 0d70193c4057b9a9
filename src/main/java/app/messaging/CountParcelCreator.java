package app.messaging;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a CountParcel from SafeParcel data. It loops over field headers up to the object's end,
 * reading id 1 as the count and id 2 as the flag, and skipping any other id. A parcel that omits
 * either field yields count 0 or flag false.
 */
public final class CountParcelCreator implements Parcelable.Creator {
    public CountParcelCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int count = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int fieldPos = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldPos)) {
                case 1:
                    count = SafeParcelReader.readInt(parcel, fieldPos);
                    break;
                case 2:
                    flag = SafeParcelReader.readBoolean(parcel, fieldPos);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldPos);
            }
        }
        // Verifies that the read position matches the end taken from the header, so a malformed
        // length is caught here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CountParcel(count, flag);
    }

    @Override
    public final Object[] newArray(int count) {
        return new CountParcel[count];
    }
}
