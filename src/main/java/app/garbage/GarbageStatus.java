/*
 * Parcelable status of a garbage type, pairing a StatusCode with a reason string. The JSON and
 * Parcel constructors both map the status text through StatusCode.fromValue, and writeToParcel
 * writes the code's text back, so a status round-trips through its string form.
 */
package app.garbage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GarbageStatus implements Parcelable {
    private final StatusCode status;
    private final String reason;

    public GarbageStatus(JSONObject object) throws JSONException {
        // Both keys are required, and a status text that matches no StatusCode makes fromValue
        // throw RuntimeException.
        this.status = StatusCode.fromValue(object.getString("status"));
        this.reason = object.getString("reason");
    }

    protected GarbageStatus(Parcel in) {
        status = StatusCode.fromValue(in.readString());
        reason = in.readString();
    }

    public static final Creator<GarbageStatus> CREATOR = new Creator<GarbageStatus>() {
        @Override
        public GarbageStatus createFromParcel(Parcel source) {
            return new GarbageStatus(source);
        }

        @Override
        public GarbageStatus[] newArray(int size) {
            return new GarbageStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status.getValue());
        dest.writeString(reason);
    }

    public enum StatusCode {
        ACTIVE("active");


        /**
         * Filled once in the static block from every constant, mapping each text value to its
         * constant; only "active" is present.
         */
        private static final Map<String, StatusCode> lookup = new HashMap<>();

        static {
            for (StatusCode c : EnumSet.allOf(StatusCode.class)) {
                lookup.put(c.getValue(), c);
            }
        }

        private final String value;

        StatusCode(String value) {
            this.value = value;
        }

        /**
         * Returns the constant for an exact text match; any other input, including null, throws
         * RuntimeException.
         */
        public static StatusCode fromValue(String value) {
            StatusCode status = lookup.get(value);
            if (status == null) {
                throw new RuntimeException("Enum " + StatusCode.class.getName() + " has not yet" +
                        " been implemented for: " + value);
            }
            return status;
        }

        public String getValue() {
            return value;
        }
    }
}
