/*
 * Builds a collected-points result from a backend JSON object and carries it between components as
 * a Parcelable. The JSON constructor fills collectedPoints, then adds each promotion that parses
 * and sets totalAmount when one is present. scannedCode never comes from JSON and keeps its
 * default unless passed in. writeToParcel and CollectedPointsCreator must handle the fields in the
 * same order: points, promotion count, each promotion, total, then code.
 */
package app.bonuscard

import android.os.Parcel
import android.os.Parcelable
import app.promotion.Promotion
import org.json.JSONObject

/**
 * Response from the backend with the collected points.
 */
class CollectedPointsResponse @JvmOverloads constructor(val collectedPoints: Int,
                              val activePromotions: MutableList<Promotion?> = mutableListOf<Promotion?>(),
                              var totalAmount: Float = -1f,
                              var scannedCode: String = "") : Parcelable {

    enum class CodeType {QR, EFSTA}

    /**
     * getInt and getJSONArray throw when collected_points or active_promotions is missing, so the
     * whole construction fails in that case.
     */
    constructor(jsonObject: JSONObject) : this(jsonObject.getInt("collected_points")) {

        val promotions = jsonObject.getJSONArray("active_promotions")
        val promotionsSize = promotions.length()
        for (i in 0 until promotionsSize) {
            // A promotion that fails to parse is printed and skipped, so the list can be shorter
            // than the JSON array.
            try {
                activePromotions.add(Promotion(promotions.getJSONObject(i)))
            }
            catch (e: Exception) {
                // catch exception and move on to others
                e.printStackTrace()
                continue
            }
        }

        // isNull is true both for a missing key and for JSON null, and either case keeps -1f. For
        // example, "total_amount": 12.5 gives 12.5f.
        if (!jsonObject.isNull("total_amount")) {
            totalAmount = jsonObject.getDouble("total_amount").toFloat()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(collectedPoints)
        // The count is written first so that createFromParcel knows how many promotions to read
        // back.
        dest.writeInt(activePromotions.size)
        for (promotion in activePromotions) {
            dest.writeParcelable(promotion, flags)
        }
        dest.writeFloat(totalAmount)
        dest.writeString(scannedCode)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CollectedPointsResponse> = CollectedPointsCreator()
    }

    class CollectedPointsCreator : Parcelable.Creator<CollectedPointsResponse> {
        override fun createFromParcel(source: Parcel): CollectedPointsResponse {
            val collectedPoints = source.readInt()
            val arraySize = source.readInt()
            val promotions = ArrayList<Promotion?>(arraySize)
            for (i in 0 until arraySize) {
                // This class's loader is passed so that the Promotion class can be resolved while
                // unparcelling.
                val promotion = source.readParcelable<Promotion>(CollectedPointsResponse::class.java.classLoader)
                promotions.add(promotion)
            }
            val totalAmount = source.readFloat()
            // writeToParcel always writes a non-null scannedCode, so the read expects a string
            // here.
            val scannedCode = source.readString()!!
            return CollectedPointsResponse(collectedPoints, promotions, totalAmount, scannedCode)
        }

        override fun newArray(size: Int): Array<CollectedPointsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
