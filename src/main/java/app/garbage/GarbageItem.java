/*
 * Garbage item model built from JSON or from a Parcel, linking an item id to a type id. The JSON
 * constructor fills only the two ids, so the resolved GarbageType and the GarbageTypeSettings bin
 * stay null until setType and setBin attach them. Equality and hash use just the two ids, so
 * attaching a type or bin never changes how an item compares in sets or maps.
 */
package app.garbage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class GarbageItem implements Parcelable {
    private final String itemId;
    private final String typeId;
    private GarbageType type;
    private GarbageTypeSettings bin;

    /**
     * Both keys are required: getString throws JSONException when either one is missing.
     */
    public GarbageItem(JSONObject object) throws JSONException {
        this.itemId = object.getString("_id");
        this.typeId = object.getString("garbage_typeid");
    }

    /**
     * Reads fields in the same order writeToParcel writes them (item id, type id, type, bin);
     * changing one order without the other misreads the parcel.
     */
    protected GarbageItem(Parcel in) {
        itemId = in.readString();
        typeId = in.readString();
        type = in.readParcelable(GarbageType.class.getClassLoader());
        bin = in.readParcelable(GarbageTypeSettings.class.getClassLoader());
    }

    public static final Creator<GarbageItem> CREATOR = new Creator<GarbageItem>() {
        @Override
        public GarbageItem createFromParcel(Parcel source) {
            return new GarbageItem(source);
        }

        @Override
        public GarbageItem[] newArray(int size) {
            return new GarbageItem[size];
        }
    };

    public GarbageTypeSettings getBin() {
        return bin;
    }

    public GarbageType getType() {
        return type;
    }

    /** The item's type, as the section rows read it. */
    public GarbageType getValue() {
        return getType();
    }

    public String getItemId() {
        return itemId;
    }

    public String getTypeId() {
        return typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Does nothing until a bin is attached; otherwise hands the ReminderTime to the bin's
     * removeEqualTimes.
     */
    public void propagate(ReminderTime listener) {
        if (bin != null) {
            this.bin.removeEqualTimes(listener);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GarbageItem)) return false;
        GarbageItem that = (GarbageItem) o;
        return this.itemId.equals(that.itemId) && this.typeId.equals(that.typeId);
    }

    public void setBin(GarbageTypeSettings bin) {
        this.bin = bin;
    }

    public void setType(GarbageType type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId, typeId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(typeId);
        dest.writeParcelable(type, flags);
        dest.writeParcelable(bin, flags);
    }
}
