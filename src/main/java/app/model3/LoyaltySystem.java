/*
 * A parcelable pair of entity id and loyalty system id, built from JSON or from a Parcel. The
 * parcel writer and reader both use the same field order.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoyaltySystem implements Parcelable {
    private final String entityId;
    private final String systemId;

    public LoyaltySystem(String entityId, String systemId) {
        this.entityId = entityId;
        this.systemId = systemId;
    }

    /**
     * Requires both "entityid" and "loyalty_systemid". getString throws JSONException if either is
     * missing.
     */
    public LoyaltySystem(JSONObject json) throws JSONException {
        this(
                json.getString("entityid"),
                json.getString("loyalty_systemid")
        );
    }

    /**
     * A missing or null key gives an empty list. An entry that is not an object, or that lacks a
     * field, is logged and skipped, so the list can be shorter than the array. A key holding a
     * non-array still throws.
     */
    public static List<LoyaltySystem> parseList(JSONObject json, String key) throws JSONException {
        List<LoyaltySystem> list = new ArrayList<>();
        if (!json.isNull(key)) {
            JSONArray array = json.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                try {
                    list.add(new LoyaltySystem(array.getJSONObject(i)));
                } catch (JSONException jE) {
                    jE.printStackTrace();
                }
            }
        }
        return list;
    }

    public String getEntityId() {
        return entityId;
    }


    public String getLoyaltySystemId() {
        return systemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entityId);
        dest.writeString(systemId);
    }

    /**
     * Reads entityId, then systemId, the same order writeToParcel uses.
     */
    protected LoyaltySystem(Parcel in) {
        entityId = in.readString();
        systemId = in.readString();
    }

    public static final Creator<LoyaltySystem> CREATOR = new Creator<LoyaltySystem>() {
        @Override
        public LoyaltySystem createFromParcel(Parcel in) {
            return new LoyaltySystem(in);
        }

        @Override
        public LoyaltySystem[] newArray(int size) {
            return new LoyaltySystem[size];
        }
    };
}
