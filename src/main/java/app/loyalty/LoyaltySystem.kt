/*
 * Describes a loyalty system's coin and the user's coin count, built from a server JSON object or
 * restored from a Parcel. The JSON constructor requires every key, writeToParcel and CREATOR share
 * one field order, and equality and hashing use only systemId.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import app.images.ImageCollection
import app.images.ImagesSourceDefaults
import app.model.image.ImageItem
import app.pagemodel.DenormalizedPage
import org.json.JSONObject

class LoyaltySystem (
    override val images: List<ImageItem>,

    // the loyalty system id
    val systemId: String,

    val coinName: String,

    val entityId: String,

    val denormalizedProfile: DenormalizedPage,

    val userCoinCount: Int

) : Parcelable, ImageCollection {
    override fun getCover(): ImageItem? = ImagesSourceDefaults.getCover(this)
    override fun getThumbnails(): ArrayList<ImageItem> = ImagesSourceDefaults.getThumbnails(this)
    override fun getOriginal(): ImageItem? = ImagesSourceDefaults.getOriginal(this)

    /**
     * Every key is read with a throwing getter, so any missing field, including coins_amount,
     * aborts construction with JSONException; there are no optional values.
     */
    constructor(jsonObject: JSONObject) : this(
        images = ImageCollection.parseImageList(jsonObject),
        systemId = jsonObject.getString("_id"),
        coinName = jsonObject.getString("coin_name"),
        entityId = jsonObject.getString("entityid"),
        denormalizedProfile = DenormalizedPage(jsonObject.getJSONObject("entityid_denormalized")),
        userCoinCount = jsonObject.getInt("coins_amount")
    )


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two systems with the same systemId are equal even if their userCoinCount differs, and
     * hashCode uses the same id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltySystem) return false
        if (systemId != other.systemId) return false

        return true
    }

    override fun hashCode(): Int {
        return systemId.hashCode()
    }

    override fun toString(): String {
        return "LoyaltySystem(" +
                "images=$images, " +
                "id=$systemId, " +
                "coinName=$coinName, " +
                "entityId=$entityId, " +
                "denormalizedProfile=$denormalizedProfile, " +
                "userCoinCount=$userCoinCount" +
                ")"
    }


    /**
     * The image count is written first so the reader knows how many parcelables to read, and the
     * rest of the order must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(images.size)
        for (image in images) dest.writeParcelable(image, flags)
        dest.writeString(systemId)
        dest.writeString(coinName)
        dest.writeString(entityId)
        // denormalizedProfile is written inline without a class name, so the reader calls
        // DenormalizedPage.CREATOR directly.
        denormalizedProfile.writeToParcel(dest, flags)
        dest.writeInt(userCoinCount)
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LoyaltySystem> = object: Parcelable.Creator<LoyaltySystem> {
            override fun createFromParcel(parcel: Parcel): LoyaltySystem {
                val imageCount = parcel.readInt()

                val images = ArrayList<ImageItem>(imageCount)
                for (i in 0 until imageCount) {
                    images += parcel.readParcelable<ImageItem>(LoyaltySystem::class.java.classLoader) as ImageItem
                }

                // These three strings were written from non-null properties, so the !! assertions
                // hold as long as the write order matches.
                val systemId = parcel.readString()!!
                val coinName = parcel.readString()!!
                val entityId = parcel.readString()!!
                val denormalizedProfile = DenormalizedPage.CREATOR.createFromParcel(parcel)
                val userCoinCount = parcel.readInt()

                return LoyaltySystem(images,
                        systemId, coinName, entityId, denormalizedProfile, userCoinCount)
            }

            override fun newArray(size: Int): Array<LoyaltySystem?> = arrayOfNulls(size)
        }
    }
}
