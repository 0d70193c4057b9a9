package app.messaging;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a count (field 1) and a boolean flag (field 2) in SafeParcel format.
 * CountParcelCreator decodes it by the same ids. The flag has no getter and is only carried
 * through the parcel.
 */
public class CountParcel extends AbstractSafeParcelable {

    public final static Parcelable.Creator<CountParcel> CREATOR = new CountParcelCreator();

    private final int count;
    private final boolean flag;

    /**
     * Shorthand that sets the flag to false. For example, CountParcel(3) writes count 3 and flag
     * false.
     */
    public CountParcel(int count) {
        this(count, false);
    }

    public CountParcel(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.getCount());
        SafeParcelWriter.writeBoolean(out, 2, this.flag);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
