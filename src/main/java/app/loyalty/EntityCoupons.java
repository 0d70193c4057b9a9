/*
 * Parses the active coupons held for one entity from JSON into CouponRedemption objects. It
 * parcels the entity id together with that list.
 */
package app.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityCoupons implements Parcelable {

    private final String entityId;
    /**
     * Holds only the entries that parsed, in the order of the JSON array.
     */
    private final List<CouponRedemption> activeCoupons;

    public EntityCoupons(JSONObject json) throws JSONException {
        // Both entityid and active_coupons are required; a missing key throws before any coupon is
        // read.
        this.entityId = json.getString("entityid");

        JSONArray activeCouponsArray = json.getJSONArray("active_coupons");
        this.activeCoupons = new ArrayList<>(activeCouponsArray.length());

        for (int i = 0; i < activeCouponsArray.length(); i++) {
            try {
                activeCoupons.add(new CouponRedemption(activeCouponsArray.getJSONObject(i)));
            } catch (JSONException | IllegalArgumentException | DateTimeParseException e) {
                e.printStackTrace();
            }
        }
    }

    public List<CouponRedemption> getActiveCoupons() {
        return activeCoupons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.entityId);
        dest.writeTypedList(this.activeCoupons);
    }

    /**
     * Reads the id, then the list, in the order writeToParcel uses.
     */
    protected EntityCoupons(Parcel in) {
        this.entityId = in.readString();
        this.activeCoupons = in.createTypedArrayList(CouponRedemption.CREATOR);
    }

    public static final Parcelable.Creator<EntityCoupons> CREATOR = new Parcelable.Creator<EntityCoupons>() {
        @Override
        public EntityCoupons createFromParcel(Parcel source) {
            return new EntityCoupons(source);
        }

        @Override
        public EntityCoupons[] newArray(int size) {
            return new EntityCoupons[size];
        }
    };
}
