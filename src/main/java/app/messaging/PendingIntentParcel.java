package app.messaging;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable wrapping a single PendingIntent as SafeParcel field 1. PendingIntentParcelCreator
 * reads the same id back.
 */
public class PendingIntentParcel extends AbstractSafeParcelable {

    public final static Parcelable.Creator<PendingIntentParcel> CREATOR = new PendingIntentParcelCreator();

    private final PendingIntent pendingIntent;

    public PendingIntentParcel(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getIntent() {
        return pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        // With writeNull false, a null intent writes no field at all. The creator then never sees
        // id 1 and rebuilds the wrapper with a null intent.
        SafeParcelWriter.writeParcelable(out, 1, this.getIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
