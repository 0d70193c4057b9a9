/*
 * Wraps an entity id as a Parcelable value. parseList builds instances from a JSON array of
 * strings, and equals and hashCode compare only the id. The parcel constructor and writeToParcel
 * carry the single string both ways through CREATOR.
 */
package app.digest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The id of an entity that a user administers. Two instances with the same id are equal.
 */
public class AdministeredId implements Parcelable {

    private final String id;

    public AdministeredId(String id) {
        this.id = id;
    }

    protected AdministeredId(Parcel in) {
        this.id = in.readString();
    }

    public String getId() {
        return id;
    }

    /**
     * Reads the ids listed under key; a missing or null key gives an empty list.
     */
    public static List<AdministeredId> parseList(JSONObject json, String key) throws JSONException {
        List<AdministeredId> ids = new ArrayList<>();
        // isNull is true both for an absent key and for a JSON null, so either gives the empty
        // list; any other value that is not an array makes getJSONArray throw JSONException.
        if (!json.isNull(key)) {
            JSONArray array = json.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                ids.add(new AdministeredId(array.getString(i)));
            }
        }
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check keeps a subclass instance from being equal to a base instance with
        // the same id.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((AdministeredId) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write the same fields, in the same order, that the Parcel constructor reads back.
        dest.writeString(id);
    }

    public static final Creator<AdministeredId> CREATOR = new Creator<AdministeredId>() {
        @Override
        public AdministeredId createFromParcel(Parcel in) {
            return new AdministeredId(in);
        }

        @Override
        public AdministeredId[] newArray(int size) {
            return new AdministeredId[size];
        }
    };
}
