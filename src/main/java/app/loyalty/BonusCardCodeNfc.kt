/*
 * Holds an NFC stamp code for one bonus card, parsed from server JSON or rebuilt from a Parcel.
 * writeToParcel and the creator handle the same six fields in the same fixed order, and identity
 * rests on the id alone.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import app.config.RelativeTimes
import java.time.ZonedDateTime
import org.json.JSONObject

class BonusCardCodeNfc(
        val id: String,
        val bonusCardId: String,
        val stampsCount: Int,
        val key: String,
        private val scanCount: Int,
        val createdAt: ZonedDateTime?
) : Parcelable
{

    // Every key is required: getString and getInt throw JSONException when one is missing,
    // including _created_at, even though the parsed time may come back null.
    constructor(jsonObject: JSONObject) : this(
            jsonObject.getString("_id"),
            jsonObject.getString("bonuscardid"),
            jsonObject.getInt("no_of_stamps"),
            jsonObject.getString("key"),
            jsonObject.getInt("no_of_scans"),
            RelativeTimes.parseZonedDateTimeOrNull(jsonObject.getString("_created_at"))
    )

    override fun describeContents(): Int {
        return 0
    }

    // Two codes are equal when their ids match, whatever their stamps, key or scan counts.
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is BonusCardCodeNfc) return false

        if (id != obj.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "BonusCardCodeNfc(id=$id, bonusCardId=$bonusCardId, stampsCount=$stampsCount, key=$key, scanCount=$scanCount, createdAt=$createdAt)"
    }

    // Field order here must match createFromParcel exactly.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(bonusCardId)
        dest.writeInt(stampsCount)
        dest.writeString(key)
        dest.writeInt(scanCount)
        // createdAt may be null and is written as a null serializable in that case.
        dest.writeSerializable(createdAt)
    }


    class BonusCardCodeNfcCreator : Parcelable.Creator<BonusCardCodeNfc> {
        /**
         * The three !! reads throw if id, bonusCardId or key was written as null.
         */
        override fun createFromParcel(parcel: Parcel): BonusCardCodeNfc {
            return BonusCardCodeNfc(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readSerializable() as ZonedDateTime?
            )
        }

        override fun newArray(size: Int): Array<BonusCardCodeNfc?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BonusCardCodeNfc> = BonusCardCodeNfcCreator()
    }
}
