/*
 * Parcelable garbage type read from a JSON object or restored from a Parcel. The JSON constructor
 * requires all six string keys and a nested "_status" object, which becomes a GarbageStatus. A
 * missing key throws JSONException, and a status text with no matching StatusCode throws
 * RuntimeException. GarbageManager matches these ids against item type ids to attach the type to
 * each item.
 */
package app.garbage;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class GarbageType implements Parcelable {
    private final String id;
    private final String abbreviation;
    private final String description;
    private final String name;
    private final String icon;
    private final String iconBackgroundColor;
    private final GarbageStatus status;

    public GarbageType(JSONObject object) throws JSONException {
        this.id = object.getString("_id");
        this.abbreviation = object.getString("abbreviation");
        this.description = object.getString("description");
        this.name = object.getString("name");
        this.icon = object.getString("icon");
        this.iconBackgroundColor = object.getString("icon_background_color");
        // The nested object is parsed by GarbageStatus, which needs its own "status" and "reason"
        // keys.
        this.status = new GarbageStatus(object.getJSONObject("_status"));
    }

    /**
     * Field order must match writeToParcel: six strings, then the nested status parcelable.
     */
    protected GarbageType(Parcel in) {
        id = in.readString();
        abbreviation = in.readString();
        description = in.readString();
        name = in.readString();
        icon = in.readString();
        iconBackgroundColor = in.readString();
        status = in.readParcelable(GarbageStatus.class.getClassLoader());
    }

    public static final Creator<GarbageType> CREATOR = new Creator<GarbageType>() {
        @Override
        public GarbageType createFromParcel(Parcel source) {
            return new GarbageType(source);
        }

        @Override
        public GarbageType[] newArray(int size) {
            return new GarbageType[size];
        }
    };

    public String getIconBackgroundColor() {
        return iconBackgroundColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(abbreviation);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(iconBackgroundColor);
        // The status is written as a nested Parcelable, so GarbageStatus's own writeToParcel
        // decides its layout.
        dest.writeParcelable(status, flags);
    }
}
