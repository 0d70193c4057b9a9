package app.messaging;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable value holding an enabled flag and an int level, written in SafeParcel format. The
 * flag is field 1 and the level is field 2. ConfigParcelCreator reads back by those same ids, so
 * the numbers must stay in step on both sides.
 */
public class ConfigParcel extends AbstractSafeParcelable {

    public final static Parcelable.Creator<ConfigParcel> CREATOR = new ConfigParcelCreator();

    private final boolean enabled;
    private final int level;

    public ConfigParcel(boolean enabled, int level) {
        this.enabled = enabled;
        this.level = level;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // finishObjectHeader fills in the length for the header begun here, so all field writes
        // must sit between the two calls.
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeBoolean(out, 1, this.getEnabled());
        SafeParcelWriter.writeInt(out, 2, this.getLevel());
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }
}
