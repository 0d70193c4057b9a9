/*
 * Records the server's answer to a coupon redemption: its times, its outcome state and, when sent,
 * the coupon itself, and carries it through a Parcel. The coupon setter is private, so only the
 * constructors set it. In the Parcel the optional coupon is preceded by a 0 or 1 marker.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import app.config.RelativeTimes
import java.time.ZonedDateTime
import org.json.JSONObject

class CouponRedemption(
        private val id: String,
        val couponId: String,
        var redeemTime: ZonedDateTime,
        var validTime: ZonedDateTime,
        val state : CouponState,
        coupon: Coupon? = null
) : Parcelable
{

    var coupon: Coupon? = coupon
        private set

    // fromValue throws IllegalArgumentException for an unknown coupon_state, which fails the whole
    // construction.
    constructor(jsonObject: JSONObject) : this(
            jsonObject.getString("_id"),
            jsonObject.getString("couponid"),
            RelativeTimes.parseZonedDateTimeSystem(jsonObject.getString("redeemed_time")),
            RelativeTimes.parseZonedDateTimeSystem(jsonObject.getString("valid_until")),
            CouponState.fromValue(jsonObject.getString("coupon_state"))
    ) {
        // A coupon that fails to parse is only logged, so the redemption is still built with
        // coupon left null.
        if (!jsonObject.isNull("coupon")) {
            try {
                coupon = Coupon(jsonObject.getJSONObject("coupon"))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(couponId)
        dest.writeSerializable(redeemTime)
        dest.writeSerializable(validTime)
        // The state is stored by its enum name and read back with valueOf, not through the value
        // strings used in JSON.
        dest.writeString(state.name)
        val coupon = coupon
        // The marker lets the reader know whether coupon bytes follow.
        if (coupon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coupon.writeToParcel(dest, flags)
        }
    }

    // Values are matched exactly and case-sensitively, so accepted must arrive in lower case and
    // the other two in upper case.
    enum class CouponState(val value: String) {

        ACCEPTED("accepted"),
        LOYALTY_COUPONS_EXTHAUSTED("LOYALTY_COUPONS_EXTHAUSTED"),
        MAXIMUM_REACHED("MAXIMUM_REACHED");

        companion object {
            /**
             * Scans every constant for an equal value and throws IllegalArgumentException when
             * none matches.
             */
            fun fromValue(type: String) = values().firstOrNull { it.value == type } ?: throw IllegalArgumentException()
        }
    }

    class CouponRedemptionCreator : Parcelable.Creator<CouponRedemption> {
        override fun createFromParcel(parcel: Parcel): CouponRedemption {
            return CouponRedemption(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readSerializable() as ZonedDateTime,
                    CouponState.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Coupon.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CouponRedemption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponRedemption> = CouponRedemptionCreator()
    }
}
