/*
 * Parses one redeemed coupon from JSON, holding its own id, the coupon id, the full coupon and the
 * time of redemption. It provides a comparator that sorts redemptions newest first. All four
 * fields are parceled, the coupon as a nested parcelable.
 */
package app.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.ZonedDateTime;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.RelativeTimes;

public class RedeemedCoupon implements Parcelable {

    private final Coupon coupon;
    private final String id;
    private final String couponId;
    private final ZonedDateTime redeemedTime;

    public RedeemedCoupon(JSONObject json) throws JSONException {
        this.id = json.getString("_id");
        this.couponId = json.getString("couponid");
        this.coupon = new Coupon(json.getJSONObject("coupon"));
        this.redeemedTime = RelativeTimes.parseZonedDateTime(json.getString("redeemed_time"));
    }

    /**
     * Orders by time, descending. If o1 was redeemed after o2 it returns -1, so o1 sorts first.
     * isEqual compares instants, so the same moment in two zones yields 0.
     */
    private static int compareRedeemedTime(RedeemedCoupon o1, RedeemedCoupon o2) {
        if (o1.redeemedTime.isEqual(o2.redeemedTime)) {
            return 0;
        } else if (o1.redeemedTime.isAfter(o2.redeemedTime)) {
            return -1;
        } else {
            return 1;
        }
    }

    public ZonedDateTime getRedeemedTime() {
        return redeemedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.couponId);
        dest.writeSerializable(this.redeemedTime);
        // The coupon is written last and read last, with Coupon's class loader, so the nested
        // object can be recreated.
        dest.writeParcelable(this.coupon, flags);
    }

    protected RedeemedCoupon(Parcel in) {
        this.id = in.readString();
        this.couponId = in.readString();
        this.redeemedTime = (ZonedDateTime) in.readSerializable();
        this.coupon = in.readParcelable(Coupon.class.getClassLoader());
    }

    public static final Parcelable.Creator<RedeemedCoupon> CREATOR = new Parcelable.Creator<RedeemedCoupon>() {
        @Override
        public RedeemedCoupon createFromParcel(Parcel source) {
            return new RedeemedCoupon(source);
        }

        @Override
        public RedeemedCoupon[] newArray(int size) {
            return new RedeemedCoupon[size];
        }
    };

    /**
     * Typed as a raw Comparator, but it can only compare RedeemedCoupon elements; sort lists of
     * those with it.
     */
    public static final Comparator BY_REDEEMED_TIME = (Comparator<RedeemedCoupon>) (o1, o2) -> {
        return compareRedeemedTime(o1, o2);
    };
}
