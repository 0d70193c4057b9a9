/*
 * Holds one report and converts it between three forms: a full JSON object, a Parcel, and a
 * smaller JSON object built by toJson. The JSON constructor fills the primary constructor, then
 * appends each status-history entry it can parse. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, with int flags marking a null status or category. Equality
 * rests on reportId alone, and Status maps wire strings to enum values and label resources.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.config.RelativeTimes
import app.images.ImageCollection
import app.model.image.ImageItem
import com.evtevan.cities.R
import com.evtevan.cities.features.services._features.reporting.data.model.ReportCategory
import java.time.ZonedDateTime
import org.json.JSONException
import org.json.JSONObject

/**
 * The defaults let a new report be built without id, user, status, history or creation time;
 * priority starts at 3, and category is a var so it can be set later.
 */
class Report(
        override val images: MutableList<ImageItem> = mutableListOf(),
        val reportId: String? = null,
        val title: String,
        val lat: Double,
        val lon: Double,
        val text: String,
        val categoryId: String,
        val entityId: String,
        val priority: Int = 3,
        val userId: String? = null,
        val status: Status? = null,
        val history: MutableList<Invitation> = mutableListOf(),
        val created: ZonedDateTime? = null,
        var category: ReportCategory? = null
) : ImageCollection, Parcelable {

    enum class Status(val value: String) {

        OPEN("open"),
        IN_PROGRESS("inprocess"),
        CLOSED("closed");

        companion object {

            /**
             * Matches the wire string, not the enum name, so "inprocess" gives IN_PROGRESS; an
             * unknown string throws IllegalArgumentException.
             */
            fun fromValue(type: String): Status {
                return values().firstOrNull { v -> v.value == type }
                        ?: throw IllegalArgumentException()
            }

            @JvmStatic
            fun getLabelRes(status: Status?): Int {
                // OPEN and a null status both fall to the else branch and share the open label.
                return when (status) {
                    IN_PROGRESS -> R.string.report_status_in_progress
                    CLOSED -> R.string.report_status_closed
                    else -> R.string.report_status_open
                }

            }
        }

    }

    /**
     * Each key is read with a strict getter, so a missing key throws JSONException and an unknown
     * status throws IllegalArgumentException; these failures end construction, unlike the
     * per-entry ones below.
     */
    constructor(jsonObject: JSONObject) : this(
            images = ImageCollection.parseImages(jsonObject).toMutableList(),
            reportId = jsonObject.getString("_id"),
            title = jsonObject.getString("title"),
            lat = jsonObject.getDouble("lat"),
            lon = jsonObject.getDouble("lon"),
            text = jsonObject.getString("text"),
            categoryId = jsonObject.getString("category_id"),
            entityId = jsonObject.getString("entityid"),
            priority = jsonObject.getInt("priority"),
            userId = jsonObject.getString("userid"),
            status = Status.fromValue(jsonObject.getString("status")),
            created = RelativeTimes.parseZonedDateTime(jsonObject.getString("_created_at"))

    ) {
        @Suppress("JoinDeclarationAndAssignment")
        val statusHistObject = jsonObject.getJSONArray("status_history")
        // An empty array gives the range 0..-1, so nothing is added; an entry that throws
        // JSONException or IllegalArgumentException is printed and skipped, and the others are
        // still added.
        statusHistObject.let { arrayField ->
            (0..(arrayField.length() - 1)).forEach { position ->
                try {
                    val item = arrayField.getJSONObject(position).let {
                        Invitation(it)
                    }
                    item?.let {
                        history.add(it)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reads writeToParcel's layout in the same order: image count then images, the plain fields, a
     * status flag and name, history count then entries, the date, then a category flag and fields.
     * A null string read with !! throws.
     */
    constructor(parcel: Parcel) : this(
            mutableListOf<ImageItem>().apply {
                val s = parcel.readInt()
                (0 until s).forEach {
                    // Null images are dropped, so the list can be shorter than the written count.
                    parcel.readParcelable<ImageItem>(Report::class.java.classLoader)?.let {
                        add(it)
                    }
                }
            },
            reportId = parcel.readString(),
            title = parcel.readString()!!,
            lat = parcel.readDouble(),
            lon = parcel.readDouble(),
            text = parcel.readString()!!,
            categoryId = parcel.readString()!!,
            entityId = parcel.readString()!!,
            priority = parcel.readInt(),
            userId = parcel.readString(),
            status = (parcel.readInt()).let { if (it != 0) Status.valueOf(parcel.readString()!!) else null },
            history = (parcel.readInt()).let {
                mutableListOf<Invitation>().apply {
                    (0 until it.toInt()).forEach {
                        parcel.readParcelable<Invitation>(Report::class.java.classLoader)?.let { add(it) }
                    }
                }
            },
            created = parcel.readSerializable() as ZonedDateTime?,
            category = (parcel.readInt()).let { if (it != 0) ReportCategory.CREATOR.createFromParcel(parcel) else null}
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(images.size)
        images.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(reportId)
        parcel.writeString(title)
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
        parcel.writeString(text)
        parcel.writeString(categoryId)
        parcel.writeString(entityId)
        parcel.writeInt(priority)
        parcel.writeString(userId)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the enum name, such as IN_PROGRESS, not the wire value inprocess, which is
            // why the Parcel constructor uses valueOf.
            parcel.writeString(status.name)
        }
        parcel.writeInt(history.size)
        history.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeSerializable(created)
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the category's fields with no class name, so they must be read back through
            // ReportCategory.CREATOR, not readParcelable.
            category?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reports with the same reportId are equal whatever their other fields; two reports whose ids
     * are both null are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Report) return false

        if (reportId != other.reportId) return false

        return true
    }

    /**
     * A null id hashes to 0, which stays consistent with equals.
     */
    override fun hashCode(): Int {
        return reportId?.hashCode() ?: 0
    }

    /**
     * Sends only the fields a client supplies, leaving out id, user, status, history, images,
     * creation time and category. The org.json put throws JSONException for a NaN or infinite lat
     * or lon.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("title", title)
            put("lat", lat)
            put("lon", lon)
            put("text", text)
            put("category_id", categoryId)
            put("priority", priority)
            put("entityid", entityId)
        }
    }

    val statusTextRes: Int
        get() = Status.getLabelRes(status)

    /** The status labels under the name the invitation rows call them by. */
    object Status2 {
        @JvmStatic
        fun getStatusTextRes(status: Status?): Int = Status.getLabelRes(status)
    }

    /**
     * A companion named CREATOR becomes the static field that unparceling looks up; newArray
     * returns nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Report> {
        override fun createFromParcel(parcel: Parcel): Report {
            return Report(parcel)
        }

        override fun newArray(size: Int): Array<Report?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "Report(images=$images, id=$reportId, title=$title, lat=$lat, lon=$lon, text=$text, categoryId=$categoryId, entityId=$entityId, priority=$priority, userId=$userId, status=$status, history=$history, created=$created, category=$category)"
    }


}
