/*
 * Holds a user's stamp progress on one bonus card, built from a JSON object or from a Parcel and
 * written back to a Parcel. The JSON constructor reads the id, stamp count, nested card and three
 * optional timestamps, then attaches the denormalized company page to that nested BonusCard, which
 * entity later returns. Parceling writes id, stamp count, the card, then the three timestamps;
 * CardCreator reads them back in that same order. Equality and hashing use only the id, while
 * matches also compares stamp count and card.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import app.config.RelativeTimes
import app.pagemodel.DenormalizedPage
import app.cards.CardProvider
import app.bonus.BonusCardItem
import java.time.ZonedDateTime
import org.json.JSONObject

class UserBonusCard(
    val id: String,
    val stampCount: Int,
    private val _bonusCard: BonusCard,
    val redeemableFrom: ZonedDateTime?,
    val invalidFrom: ZonedDateTime?,
    val redeemedDate: ZonedDateTime?,
) : BonusCardItem, CardProvider, Parcelable {
    constructor(jsonObject: JSONObject) : this(
        id = jsonObject.getString("_id"),
        stampCount = jsonObject.getInt("no_of_stamps"),
        _bonusCard = BonusCard(jsonObject.getJSONObject("bonuscardid_denormalized")),
        redeemableFrom = if (jsonObject.isNull("timestamp_is_redeemable")) null else RelativeTimes.parseZonedDateTimeOrNull(jsonObject.getString("timestamp_is_redeemable")),
        invalidFrom = if (jsonObject.isNull("timestamp_invalidate")) null else RelativeTimes.parseZonedDateTimeOrNull(jsonObject.getString("timestamp_invalidate")),
        redeemedDate = if (jsonObject.isNull("timestamp_redeemed")) null else RelativeTimes.parseZonedDateTimeOrNull(jsonObject.getString("timestamp_redeemed")),
    ) {
        // Runs after the primary constructor, so the company page is attached only on the JSON
        // path, not when rebuilding from a Parcel.
        val companyJsonObject = jsonObject.getJSONObject("entityid_denormalized")
        _bonusCard.denormalizedProfile = DenormalizedPage(companyJsonObject)
    }

    class CardCreator : Parcelable.Creator<UserBonusCard> {
        override fun createFromParcel(parcel: Parcel): UserBonusCard {
            // Reads fields in exactly the order writeToParcel writes them; the card's own parcel
            // data sits between stamp count and the timestamps.
            return UserBonusCard(
                parcel.readString()!!,
                parcel.readInt(),
                BonusCard.CREATOR.createFromParcel(parcel),
                redeemableFrom = parcel.readSerializable() as ZonedDateTime?,
                invalidFrom = parcel.readSerializable() as ZonedDateTime?,
                redeemedDate = parcel.readSerializable() as ZonedDateTime?,
            )
        }

        override fun newArray(size: Int): Array<UserBonusCard?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Exact equality, not at least: with 10 required stamps, 10 gives true but 11 gives false.
     */
    fun hasRequiredStamps(): Boolean {
        return this.stampCount == this.bonusCard.requiredStamps
    }

    /** hasRequiredStamps, read as a property. */
    val hasRequiredStamps: Boolean
        get() = hasRequiredStamps()

    /**
     * A null invalidFrom means never invalid; the check uses the current clock on every call, so
     * the result can change over time.
     */
    fun isInvalid(): Boolean = invalidFrom?.isBefore(ZonedDateTime.now()) ?: false

    override fun self(): UserBonusCard = this

    /** When the card was redeemed; null while it is not. */
    val redeemedAt: ZonedDateTime? get() = redeemedDate

    val redeemed: Boolean get() = redeemedDate != null

    /** When a redeemed card runs out, which the detail screen counts down to. */
    val expiresAt: ZonedDateTime? get() = invalidFrom

    override val bonusCard: BonusCard
        get() = _bonusCard

    override val entity: DenormalizedPage
        get() = bonusCard.denormalizedProfile

    /**
     * Stricter than equals: the same id with a different stamp count or card does not match.
     */
    override fun matches(o: Any?): Boolean {
        if (this === o) return true
        if (o !is UserBonusCard) return false

        if (id != o.id) return false
        if (stampCount != o.stampCount) return false
        if (!_bonusCard.isSameCard(o._bonusCard)) return false

        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the id counts, so two instances differing in stamps or dates are equal and share a
     * hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserBonusCard) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "UserBonusCard(id=$id, stampCount=$stampCount, _bonusCard=$_bonusCard, redeemableFrom=$redeemableFrom, invalidFrom=$invalidFrom, redeemedDate=$redeemedDate)"
    }

    /**
     * Order must stay in step with CardCreator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(stampCount)
        _bonusCard.writeToParcel(dest, flags)
        dest.writeSerializable(redeemableFrom)
        dest.writeSerializable(invalidFrom)
        dest.writeSerializable(redeemedDate)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<UserBonusCard> = CardCreator()
    }
}
