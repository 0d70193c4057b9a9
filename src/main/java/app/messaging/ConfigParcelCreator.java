package app.messaging;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a ConfigParcel from SafeParcel data. It reads field headers until the recorded end and
 * dispatches on the field id. Unknown ids are skipped, so a parcel with extra fields still reads.
 * A field that never appears keeps its default of false or 0.
 */
public final class ConfigParcelCreator implements Parcelable.Creator {
    public ConfigParcelCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        boolean enabled = false;
        int level = 0;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(in, header);
                    break;
                case 2:
                    level = SafeParcelReader.readInt(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Confirms that reading stopped exactly at the object's end. A parcel whose fields run
        // past it fails here instead of yielding a half-read value.
        SafeParcelReader.ensureAtEnd(in, end);
        return new ConfigParcel(enabled, level);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConfigParcel[size];
    }
}
