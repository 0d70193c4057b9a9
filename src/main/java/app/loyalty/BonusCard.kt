/*
 * Models a stamp-based bonus card that is built either from a server JSON object or from a Parcel,
 * and exposes a few core fields under several alias getters for different screens. The JSON
 * constructor first fills the primary constructor, then sets createdAt and the issuing page in its
 * body. writeToParcel hands off to writeCardToParcel, and CREATOR hands off to readFromParcel, so
 * those two must agree field by field. Identity in equals and hashCode is the id alone, while
 * matches compares the card's content.
 */
package app.loyalty

import app.bonus.BonusCardItem
import app.cards.CardProvider
import android.os.Parcel
import android.os.Parcelable
import app.api2.JsonParsers
import app.config.RelativeTimes
import app.images.ImageCollection
import app.images.ImagesSourceDefaults
import app.model.image.ImageItem
import app.pagemodel.DenormalizedPage
import app.ui.AndroidUtils
import java.time.LocalDateTime
import org.json.JSONObject

class BonusCard(
        override val images: List<ImageItem>,
        val id: String,
        val iconUrl: String,
        val requiredStamps: Int,
        val title: String,
        val validFrom: LocalDateTime,
        val validTo: LocalDateTime,
        var createdAt: LocalDateTime? = null,
        val voucherId: String?,
        val disclaimer: String?,
        val description: String?
) : ImageCollection, BonusCardItem, CardProvider, Parcelable
{
    /** The card's icon, as the bonus card rows name it. */
    val imageUrl: String get() = iconUrl

    // Required keys go through getString and getInt, which throw JSONException when a key is
    // missing; the three optional texts go through JsonParsers.optString instead. Both validity
    // strings are converted by AndroidUtils for the default time zone.
    constructor(jsonObject: JSONObject) : this(
            ImageCollection.parseImageList(jsonObject),
            jsonObject.getString("_id"),
            jsonObject.getString("icon_url"),
            jsonObject.getInt("no_of_stamps_required"),
            jsonObject.getString("title"),
            AndroidUtils.getJavaLocalDateTimeForDefaultTimeZone(jsonObject.getString("valid_from")),
            AndroidUtils.getJavaLocalDateTimeForDefaultTimeZone(jsonObject.getString("valid_to")),
            null, // createdAt is set below
            JsonParsers.optString(jsonObject, "voucherid"),
            JsonParsers.optString(jsonObject, "disclaimer"),
            JsonParsers.optString(jsonObject, "description")
    ) {
        // isNull is true both for a missing key and for a JSON null, so in either case createdAt
        // keeps the null passed above.
        if (!jsonObject.isNull("_created_at")) {
            this.createdAt = RelativeTimes.parseLocalDateTime(jsonObject.getString("_created_at"))
        }

        // If "entityid_denormalized" is missing or null, the page is known by its "entityid" alone,
        // without a name or images, so the page getter and writeCardToParcel always find one.
        if (!jsonObject.isNull("entityid_denormalized")) {
            // getJSONObject throws if the value is present but is not an object, so a malformed
            // page fails the whole card.
            val denormalizedProfileJson: JSONObject = jsonObject.getJSONObject("entityid_denormalized")
            denormalizedProfile = DenormalizedPage(denormalizedProfileJson)
        } else {
            denormalizedProfile = DenormalizedPage(listOf(), jsonObject.optString("entityid"), "")
        }
    }

    // Bonus cards never point at a related card.
    override val relatedCard: CardReference?
        get() = null

    // The window is half-open: a card with validFrom 09:00 and validTo 18:00 is valid at exactly
    // 09:00 but not at exactly 18:00.
    fun isValidNow(): Boolean {
        val now = LocalDateTime.now()

        return !now.isBefore(validFrom) && now.isBefore(validTo)
    }

    // Only the JSON constructor and readFromParcel assign this; a card made through the primary
    // constructor throws on first read of page or on parceling until it is set.
    override lateinit var denormalizedProfile: DenormalizedPage

    /** The names the detail screen reads: the issuing page, the end of validity, the stamp icon. */
    override val page: DenormalizedPage get() = denormalizedProfile

    val validUntil: LocalDateTime get() = validTo

    // Reads the clock on every access, so the same object can flip from active to inactive between
    // two reads.
    val isActive: Boolean get() = isValidNow()

    val stampIcon: String get() = iconUrl

    /** The stamp icon under the name the stamp rows read. */
    val stampIconUrl: String get() = iconUrl

    /** The stamps the card takes, as the stamp rows count them. */
    val stampCount: Int get() = requiredStamps

    /** The card's status line in the stamp rows: the span it is valid in. */
    val status: String
        get() = app.config.TimeZones.DateFormats.monthDayYear.format(validFrom) + " – " +
            app.config.TimeZones.DateFormats.monthDayYear.format(validTo)

    /** The redeem sheet's names: the stamps a full card holds, shown with the card's icon. */
    val points: Int get() = requiredStamps

    val coinIcon: String get() = iconUrl

    val name: String get() = title

    val subtitle: String? get() = description

    /** The card's cover image, if it has one. */
    val image: ImageItem? get() = getCover()

    // Compares every content field except createdAt and denormalizedProfile; images are compared
    // as lists, element by element. Unlike equals, two cards with the same id but different titles
    // do not match.
    override fun matches(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is BonusCard) return false

        if (id != obj.id) return false
        if (iconUrl != obj.iconUrl) return false
        if (requiredStamps != obj.requiredStamps) return false
        if (title != obj.title) return false
        if (validFrom != obj.validFrom) return false
        if (validTo != obj.validTo) return false
        if (voucherId != obj.voucherId) return false
        if (disclaimer != obj.disclaimer) return false
        if (description != obj.description) return false
        if (images != obj.images) return false

        return true
    }

    // All three image getters pass this card to ImagesSourceDefaults, so their results follow the
    // images list.
    override fun getCover(): ImageItem? = ImagesSourceDefaults.cover(this)

    override fun getThumbnails(): ArrayList<ImageItem> = ImagesSourceDefaults.thumbnails(this)

    override fun getOriginal(): ImageItem? = ImagesSourceDefaults.original(this)

    override fun describe(): String = BonusCardItemDefaults.describe(this)

    override fun describeShort(): String = BonusCardItemDefaults.describeShort(this)

    override fun describeContents(): Int {
        return 0
    }

    override fun asBonusCard(): BonusCard? = this

    override fun writeToParcel(dest: Parcel, flags: Int) = writeCardToParcel(dest, flags)

    // Only the id decides equality, which keeps equals consistent with hashCode; use matches to
    // detect changed content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusCard) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String = "BonusCard(" +
            "images=$images" +
            ", id=$id" +
            ", iconUrl=$iconUrl" +
            ", requiredStamps=$requiredStamps" +
            ", title=$title" +
            ", validFrom=$validFrom" +
            ", validTo=$validTo" +
            ", createdAt=$createdAt" +
            ", voucherId=$voucherId" +
            ", disclaimer=$disclaimer" +
            ", description=$description" +
            ")"

    // createFromParcel uses the companion's readFromParcel extension.
    class BonusCardCreator : Parcelable.Creator<BonusCard> {
        override fun createFromParcel(parcel: Parcel): BonusCard = parcel.readFromParcel()

        override fun newArray(size: Int): Array<BonusCard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BonusCard> = BonusCardCreator()

        /**
         * Named arguments are evaluated in the order written, so this list is the read order and
         * must mirror writeCardToParcel exactly; any shift would feed one field's bytes into
         * another. The !! calls throw if a required string was written as null.
         */
        fun Parcel.readFromParcel(): BonusCard = BonusCard(
                id = readString()!!,
                iconUrl = readString()!!,
                requiredStamps = readInt(),
                title = readString()!!,
                validFrom = readSerializable() as LocalDateTime,
                validTo = readSerializable() as LocalDateTime,
                voucherId = readString(),
                disclaimer = readString(),
                description = readString(),
                images = createTypedArrayList(ImageItem.CREATOR)!!,
                createdAt = readSerializable() as LocalDateTime?
        ).apply {
            // The page was written last, so it is read last, after the card is built; the !!
            // throws if a null page was parceled.
            val tmp = readParcelable<DenormalizedPage>(DenormalizedPage.javaClass.classLoader)
            denormalizedProfile = tmp!!
        }


        fun BonusCard.writeCardToParcel(out: Parcel, flags: Int) = out.run {
            writeString(id)
            writeString(iconUrl)
            writeInt(requiredStamps)
            writeString(title)
            writeSerializable(validFrom)
            writeSerializable(validTo)
            writeString(voucherId)
            writeString(disclaimer)
            writeString(description)
            // Paired with createTypedArrayList(ImageItem.CREATOR) on the read side.
            writeTypedList(images)
            // A null createdAt is written as a null serializable and comes back as null through
            // the nullable cast.
            writeSerializable(createdAt)
            writeParcelable(denormalizedProfile, flags)
        }
    }
}
