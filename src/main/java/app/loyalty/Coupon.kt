/*
 * Models a loyalty coupon that is built either from a server JSON object or from a Parcel, and
 * turns its validity window into on-screen text. The JSON constructor fills the required fields
 * through the primary constructor, then sets the optional ones. writeToParcel and CREATOR must
 * keep the same field order, so a coupon survives being passed between Android components. isValid
 * compares the current time with validFrom and validTo, isAvailable also requires a remaining
 * count, and CouponValidityBinder reads the same window to pick a colour, a message and a date
 * format. Equality uses only couponId, while sameAs compares content.
 */
package app.loyalty

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import app.R
import app.cards.CardProvider
import app.config.TimeZones.DateFormats
import app.config.RelativeTimes.parseLocalDateTime
import app.config.RelativeTimes.parseZonedDateTimeInZone
import app.config.RelativeTimes.parseZonedDateTimeOrNull
import app.coupon.CouponItem
import app.images.ImageCollection
import app.images.ImagesSourceDefaults
import app.model.image.ImageItem
import app.pagemodel.DenormalizedPage
import app.pagemodel.PageSummary
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.Objects
import org.json.JSONObject

/**
 * Most var fields hold optional values that the JSON constructor sets after the primary
 * constructor has run. amountAvailable defaults to 0, which makes isAvailable false.
 */
class Coupon(
    val couponId: String,
    override val images: List<ImageItem>,
    val pageInfo: PageSummary? = null,
    val title: String,
    val amountPerUser: Int,
    val amountTotal: Int,
    val costs: Int,
    val validFrom: ZonedDateTime,
    override val denormalizedProfile: DenormalizedPage,
    val loyaltyInfo: Coin,

    var amountAvailable: Int = 0,
    val createdAt: LocalDateTime,
    var validTo: ZonedDateTime? = null,
    var productId: String? = null,
    var ean: String? = null,
    var description: String? = null,
    var disclaimer: String? = null,

    var entityInformation: Merchant? = null,

    val isBookmarked: Boolean = false,
    var isAdminOfProfile: Boolean = false

) : ImageCollection, CouponItem, Parcelable, CardProvider {
    /**
     * Cover, thumbnails and original are all delegated to ImagesSourceDefaults, which is passed
     * this coupon as the ImageCollection.
     */
    override fun getCover(): ImageItem? = ImagesSourceDefaults.getCover(this)
    override fun getThumbnails(): ArrayList<ImageItem> = ImagesSourceDefaults.getThumbnails(this)
    override fun getOriginal(): ImageItem? = ImagesSourceDefaults.getOriginal(this)

    /**
     * validFrom is inclusive and validTo exclusive: exactly at validFrom the coupon is valid, and
     * exactly at validTo it is not. A null validTo means no end. The result is computed from the
     * clock on every read, so two reads can differ.
     */
    val isValid: Boolean get() {
        val now = ZonedDateTime.now()

        if (now.isBefore(validFrom))
            return false

        // validTo is a mutable property, so Kotlin cannot smart-cast it after the null check and
        // the !! is required; the preceding check keeps it from throwing.
        if (validTo != null && !now.isBefore(validTo!!))
            return false

        return true
    }

    /**
     * Requires a nonzero remaining count and a currently valid window, so a coupon parsed without
     * amount_available has 0 and is never available.
     */
    val isAvailable get() = amountAvailable != 0 && isValid

    override fun getSelf()  = this

    /** The coupon's id, under the name the lists and menus read. */
    val id: String get() = couponId

    /** The coupon's cover image, if it has one. */
    val cover: ImageItem?
        @JvmName("coverImage") get() = getCover()

    /**
     * Profile id and name come from the denormalized page embedded in the coupon, not from
     * pageInfo, which may be null.
     */
    override val profileId get() = denormalizedProfile.id

    override val profileName get() = denormalizedProfile.name

    /**
     * compare the content fields, also those we are usually ignoring
     * for equality (#equals)
     */
    override fun sameAs(o: Any): Boolean {
        // Unlike equals, two coupons with the same id but, for example, a different
        // amountAvailable or isBookmarked are not the same here; pageInfo, denormalizedProfile and
        // createdAt are not compared.
        if (this === o) return true
        if (o !is Coupon) return false
        return amountPerUser == o.amountPerUser &&
                amountTotal == o.amountTotal &&
                costs == o.costs &&
                amountAvailable == o.amountAvailable &&
                isBookmarked == o.isBookmarked &&
                isAdminOfProfile == o.isAdminOfProfile &&
                couponId == o.couponId &&
                validFrom == o.validFrom &&
                validTo == o.validTo &&
                productId == o.productId &&
                ean == o.ean &&
                description == o.description &&
                disclaimer == o.disclaimer &&
                images == o.images &&
                title == o.title &&
                entityInformation == o.entityInformation &&
                loyaltyInfo == o.loyaltyInfo
    }

    /**
     * equality based on coupon id
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check makes any object of another class
        // unequal, and a null other fails through the safe call.
        if (javaClass != other?.javaClass) return false

        other as Coupon

        if (couponId != other.couponId) return false

        return true
    }

    /**
     * Hashes only couponId, matching equals, so in sets or as map keys coupons collapse by id even
     * when their contents differ.
     */
    override fun hashCode(): Int {
        return Objects.hash(couponId)
    }

    override fun toString(): String {
        return "Coupon(" +
                "id=$couponId, " +
                "images=$images, " +
                "pageInfo=$pageInfo, " +
                "title=$title, " +
                "amountPerUser=$amountPerUser, " +
                "amountTotal=$amountTotal, " +
                "costs=$costs, " +
                "validFrom=$validFrom, " +
                "denormalizedProfile=$denormalizedProfile, " +
                "loyaltyInfo=$loyaltyInfo, " +
                "amountAvailable=$amountAvailable, " +
                "createdAt=$createdAt, " +
                "validTo=$validTo, " +
                "productId=$productId, " +
                "ean=$ean, " +
                "description=$description, " +
                "disclaimer=$disclaimer, " +
                "entityInformation=$entityInformation, " +
                "isBookmarked=$isBookmarked, " +
                "isAdminOfProfile=$isAdminOfProfile" +
                ")"
    }

    /**
     * Keys read with getString, getInt or getJSONObject are required: a missing key makes org.json
     * throw JSONException and no coupon is created. validFrom is parsed as a zoned time, while
     * createdAt is parsed as a local one.
     */
    constructor(jsonObject: JSONObject) : this(
        couponId = jsonObject.getString("_id"),
        images = ImageCollection.parseImageList(jsonObject),
        title = jsonObject.getString("title"),
        amountPerUser = jsonObject.getInt("amount_per_user"),
        amountTotal = jsonObject.getInt("amount_total"),
        costs = jsonObject.getInt("costs"),
        validFrom = parseZonedDateTimeInZone(jsonObject.getString("valid_from")),
        denormalizedProfile = DenormalizedPage(jsonObject.getJSONObject("entityid_denormalized")),
        loyaltyInfo = Coin(jsonObject.getJSONObject("loyalty_system")),
        createdAt = parseLocalDateTime(jsonObject.getString("_created_at"))
    ) {
        // isNull is true both for a missing key and for an explicit JSON null, so each optional
        // field below keeps its null default when absent.
        if (!jsonObject.isNull("valid_to")) {
            val strValidTo = jsonObject.getString("valid_to")
            validTo = parseZonedDateTimeOrNull(strValidTo)
        }

        if (!jsonObject.isNull("product_id"))
            productId = jsonObject.getString("product_id")

        if (!jsonObject.isNull("ean_code"))
            ean = jsonObject.getString("ean_code")

        if (!jsonObject.isNull("description"))
            description = jsonObject.getString("description")

        if (!jsonObject.isNull("disclaimer"))
            disclaimer = jsonObject.getString("disclaimer")

        if (!jsonObject.isNull("entity_information"))
            entityInformation = Merchant(jsonObject.getJSONObject("entity_information"))

        // A missing or null amount_available yields 0, which isAvailable treats as not available.
        amountAvailable = if (!jsonObject.isNull("amount_available")) jsonObject.getInt("amount_available")
        else 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel format: createFromParcel reads in exactly this order. Any
     * added, removed or reordered write needs the same change there, or every later field is read
     * from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponId)

        dest.writeInt(images.size)
        for (image in images)
            dest.writeParcelable(image, flags)

        // A 0 or 1 marker comes before pageInfo, so the reader knows whether PageSummary data
        // follows. pageInfo is written inline without a class name, unlike the images.
        if (pageInfo == null)
            dest.writeInt(0)

        else {
            dest.writeInt(1)
            pageInfo.writeToParcel(dest, flags)
        }

        dest.writeString(title)
        dest.writeInt(amountPerUser)
        dest.writeInt(amountTotal)
        dest.writeInt(costs)
        dest.writeSerializable(validFrom)
        denormalizedProfile.writeToParcel(dest, flags)
        dest.writeParcelable(loyaltyInfo, flags)
        dest.writeInt(amountAvailable)
        dest.writeSerializable(createdAt)
        // writeSerializable accepts null, so validTo, which may be null, is written the same way
        // as the required dates.
        dest.writeSerializable(validTo)
        dest.writeString(productId)
        dest.writeString(ean)
        dest.writeString(description)
        dest.writeString(disclaimer)
        dest.writeParcelable(entityInformation, flags)
        // Booleans go out as 1 or 0 ints, and the reader treats any nonzero value as true.
        dest.writeInt(if (isBookmarked) 1 else 0)
        dest.writeInt(if (isAdminOfProfile) 1 else 0)
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Coupon> = object: Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon {
                // readString()!! asserts the fields that writeToParcel wrote from non-null
                // properties; the optional strings below are read without it.
                val id = parcel.readString()!!

                val imageCount = parcel.readInt()
                val images = ArrayList<ImageItem>(imageCount)

                for (i in 0 until imageCount)
                    // Each image is read with Coupon's class loader so that the concrete ImageItem
                    // class can be resolved while unparcelling.
                    images += parcel.readParcelable<ImageItem>(Coupon::class.java.classLoader) as ImageItem

                // Mirrors the 0 or 1 marker: 0 means no PageSummary data follows, so nothing is
                // read for it.
                val pageInfo = if (parcel.readInt() == 0) null
                else PageSummary.CREATOR.createFromParcel(parcel)


                val title = parcel.readString()!!
                val amountPerUser = parcel.readInt()
                val amountTotal = parcel.readInt()
                val costs = parcel.readInt()
                val validFrom = parcel.readSerializable() as ZonedDateTime
                val denormalizedProfile = DenormalizedPage.CREATOR.createFromParcel(parcel)
                val loyaltyInfo = parcel.readParcelable<Coin>(Coupon::class.java.classLoader) as Coin
                val amountAvailable = parcel.readInt()
                val createdAt = parcel.readSerializable() as LocalDateTime
                // The cast to a nullable type lets a null written for an open-ended coupon come
                // back as null.
                val validTo = parcel.readSerializable() as ZonedDateTime?
                val productId = parcel.readString()
                val ean = parcel.readString()
                val description = parcel.readString()
                val disclaimer = parcel.readString()

                val entityInfo = parcel.readParcelable<Merchant>(Coupon::class.java.classLoader)

                val isBookmarked = parcel.readInt() != 0
                val adminOfProfile = parcel.readInt() != 0

                // Arguments are positional, so they must follow the primary constructor's
                // parameter order exactly.
                return Coupon(
                    id, images, pageInfo, title, amountPerUser, amountTotal, costs, validFrom,
                    denormalizedProfile, loyaltyInfo, amountAvailable, createdAt, validTo,
                    productId, ean, description, disclaimer, entityInfo, isBookmarked, adminOfProfile
                )
            }

            // This is the array form required by Parcelable.Creator, and every slot starts as
            // null.
            override fun newArray(size: Int): Array<Coupon?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Sets the text and colour of a validity label from a coupon's window, choosing among four
     * date formats.
     */
    object CouponValidityBinder {
        fun bindValidity(context: Context, coupon: Coupon, tvValidity: TextView) {
            // A currently valid coupon gets the light text colour and shows when it ends, or when
            // it started if it has no end.
            if (coupon.isValid) {
                tvValidity.setTextColor(getColor(context, R.color.text_dark_theme_light))

                if (coupon.validTo != null) {
                    // An end at 23:59 is treated as the close of that day, so only the date is
                    // shown, while any other end time, such as 18:00, is shown with its time. The
                    // year is included only when validFrom and validTo fall in different years.
                    if (coupon.validTo!!.hour == 23 && coupon.validTo!!.minute == 59) {
                        if (coupon.validFrom.year != coupon.validTo!!.year)
                            tvValidity.text = context.getString(
                                R.string.sentence_valid_until,
                                DateFormats.monthDayYear.format(coupon.validTo)
                            )
                        else tvValidity.text = context.getString(
                            R.string.sentence_valid_until,
                            DateFormats.monthDay.format(coupon.validTo)
                        )
                    } else {
                        if (coupon.validFrom.year != coupon.validTo!!.year)
                            tvValidity.text = context.getString(
                                R.string.sentence_valid_until,
                                DateFormats.monthDayYearTime.format(coupon.validTo)
                            )
                        else tvValidity.text = context.getString(
                            R.string.sentence_valid_until,
                            DateFormats.monthDayTime.format(coupon.validTo)
                        )
                    }
                } else {
                    // With no end date, the label falls back to the start date without year or
                    // time.
                    tvValidity.text =
                        context.getString(
                            R.string.sentence_valid_from,
                            DateFormats.monthDay.format(coupon.validFrom)
                        )
                }

            } else {
                // An invalid coupon is greyed out. The label says expired once the end has passed;
                // otherwise the coupon has not started yet, and its start date is shown.
                tvValidity.setTextColor(getColor(context, R.color.grey_300))

                if (coupon.validTo != null && ZonedDateTime.now().isAfter(coupon.validTo)) tvValidity.setText(R.string.expired)
                else if (coupon.validFrom.hour == 23 && coupon.validFrom.minute == 59) {
                    // The year is left out only when an end date exists in the same year as the
                    // start; with no end date, the year is always shown.
                    if (coupon.validTo != null && coupon.validFrom.year == coupon.validTo!!.year)
                        tvValidity.text =
                            context.getString(
                                R.string.sentence_valid_from,
                                DateFormats.monthDay.format(coupon.validFrom)
                            )
                    else tvValidity.text =
                        context.getString(
                            R.string.sentence_valid_from,
                            DateFormats.monthDayYear.format(coupon.validFrom)
                        )
                } else {
                    // The same year rule applies here, but the time is shown because the start is
                    // not at 23:59.
                    if (coupon.validTo != null && coupon.validFrom.year == coupon.validTo!!.year)
                        tvValidity.text =
                            context.getString(
                                R.string.sentence_valid_from,
                                DateFormats.monthDayTime.format(coupon.validFrom)
                            )
                    else tvValidity.text =
                        context.getString(
                            R.string.sentence_valid_from,
                            DateFormats.monthDayYearTime.format(coupon.validFrom)
                        )

                }
            }
        }
    }
}
