package app.messaging;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a PendingIntentParcel from SafeParcel data. Field 1 is decoded with
 * PendingIntent.CREATOR and any other field is skipped. If field 1 is absent, as when a null
 * intent was written, the intent stays null.
 */
public final class PendingIntentParcelCreator implements Parcelable.Creator {
    public PendingIntentParcelCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        PendingIntent pendingIntent = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    pendingIntent = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Reading must end exactly at the object's recorded end, or the parcel is rejected here.
        SafeParcelReader.ensureAtEnd(in, end);
        return new PendingIntentParcel(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PendingIntentParcel[size];
    }
}
