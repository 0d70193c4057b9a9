/*
 * Defines the event types that travel through Android Parcels, each one paired with a
 * Parcelable.Creator that rebuilds it. PingEvent, RefreshEvent and AckEvent are singleton objects.
 * They write one int marker, and their creators read that int back and return the same object. The
 * data-class events write their string fields one after another, and their creators read them back
 * in exactly that order. A Parcel stores no field names, so the write order and the read order
 * must always match. Every type exposes a static CREATOR, which is where Android looks when it
 * unparcels the value.
 */
package app.messages

import android.os.Parcel
import android.os.Parcelable

interface Event : Parcelable {

    /**
     * Has no payload. describeContents returns 0 because the parcel carries no file descriptors.
     */
    object PingEvent : Event {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one int so that the creator has exactly one int to read back, which keeps any
            // later data in the same parcel aligned.
            dest.writeInt(1)
        }
        class PingEventCreator : Parcelable.Creator<PingEvent> {
            override fun createFromParcel(parcel: Parcel) = parcel.let {
                // The value is thrown away. The read only moves the cursor past the marker, and
                // then the shared singleton is returned, so identity checks still hold after a
                // round trip.
                it.readInt()
                PingEvent
            }
            override fun newArray(size: Int): Array<PingEvent?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PingEvent> = PingEventCreator()
    }

    /**
     * Uses the same one-int marker pattern as PingEvent. The creator reads the marker and returns
     * the singleton.
     */
    object RefreshEvent : Event {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        class RefreshEventCreator : Parcelable.Creator<RefreshEvent> {
            override fun createFromParcel(parcel: Parcel) = parcel.let {
                it.readInt()
                RefreshEvent
            }
            override fun newArray(size: Int): Array<RefreshEvent?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RefreshEvent> = RefreshEventCreator()
    }

    /**
     * Uses the same marker pattern again. Its creator always yields the one AckEvent instance.
     */
    object AckEvent : Event {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        class AckEventCreator : Parcelable.Creator<AckEvent> {
            override fun createFromParcel(parcel: Parcel) = parcel.let {
                it.readInt()
                AckEvent
            }
            override fun newArray(size: Int): Array<AckEvent?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AckEvent> = AckEventCreator()
    }

    /**
     * Carries a single post id, which is parcelled as one string.
     */
    data class PublishedPost(
        val postId: String
    ) : Event {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(postId)
        }

        class PublishedPostCreator : Parcelable.Creator<PublishedPost> {
            override fun createFromParcel(parcel: Parcel) = parcel.let {
                PublishedPost(
                    postId = it.readString()
                )
            }

            override fun newArray(size: Int): Array<PublishedPost?> = arrayOfNulls(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PublishedPost> = PublishedPostCreator()
        }
    }

    data class GarbageReminderV1(
        val entityId: String,
        val garbageCalendarId: String,
        val garbageCalendarName: String
    ) : Event {
        override fun describeContents(): Int = 0

        /**
         * Writes three strings in declaration order. The creator below reads them in that same
         * order, so reordering either side would silently swap the id and name values.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(entityId)
            dest.writeString(garbageCalendarId)
            dest.writeString(garbageCalendarName)
        }

        class GarbageReminderV1Creator : Parcelable.Creator<GarbageReminderV1> {
            override fun createFromParcel(parcel: Parcel) = parcel.let {
                GarbageReminderV1(
                    entityId = it.readString(),
                    garbageCalendarId = it.readString(),
                    garbageCalendarName = it.readString()
                )
            }

            override fun newArray(size: Int): Array<GarbageReminderV1?> = arrayOfNulls(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GarbageReminderV1> = GarbageReminderV1Creator()
        }
    }

    /**
     * Carries one event id. Its creator and its CREATOR are declared over the nullable type
     * CanceledEvent?.
     */
    data class CanceledEvent(
        val eventId: String
    ) : Event {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(eventId)
        }

        class CanceledEventCreator : Parcelable.Creator<CanceledEvent?> {
            override fun createFromParcel(parcel: Parcel) = parcel.let {
                CanceledEvent(
                    eventId = it.readString()
                )
            }

            override fun newArray(size: Int): Array<CanceledEvent?> = arrayOfNulls(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CanceledEvent?> =
                CanceledEventCreator()
        }
    }

    data class Report(
        val reportId: String
    ) : Event {
        override fun describeContents(): Int = 0

        /**
         * Writes one string. ReportCreator reads exactly that one string back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(reportId)
        }

        class ReportCreator : Parcelable.Creator<Report> {
            override fun createFromParcel(parcel: Parcel) = parcel.let {
                Report(
                    reportId = it.readString()
                )
            }

            override fun newArray(size: Int): Array<Report?> = arrayOfNulls(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Report> = ReportCreator()
        }
    }

    data class Generic(
        val body: String,
        val title: String
    ) : Event {
        override fun describeContents(): Int = 0

        /**
         * Writes body before title. GenericEventCreator reads body first, then title, and the two
         * orders must stay in step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(body)
            dest.writeString(title)
        }

        class GenericEventCreator : Parcelable.Creator<Generic> {
            override fun createFromParcel(parcel: Parcel) = parcel.let {
                Generic(
                    body = it.readString(),
                    title = it.readString()
                )
            }

            override fun newArray(size: Int): Array<Generic?> = arrayOfNulls(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Generic> = GenericEventCreator()
        }
    }

    /**
     * addressNumber may be null, and street stays private. Outside code sees both only through the
     * combined address.
     */
    data class GarbageReminderV2(
        private val addressNumber: String?,
        val cityId: String,
        val garbageAreaId: String,
        private val street: String
    ) : Event {
        override fun describeContents(): Int = 0

        /**
         * Built once, when the object is constructed, from street, a space and the number, then
         * trimmed. For example, "Main" and "12" give "Main 12", while "Main" and null gives "Main
         * " trimmed to "Main". The value is never parcelled, because the creator's constructor
         * call rebuilds it.
         */
        val address: String = "$street ${addressNumber ?: ""}".trim()

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Parcel.writeString accepts null, so a missing address number comes back as null from
            // the matching readString.
            dest.writeString(addressNumber)
            dest.writeString(cityId)
            dest.writeString(garbageAreaId)
            dest.writeString(street)
        }

        class GarbageReminderV2Creator : Parcelable.Creator<GarbageReminderV2> {
            override fun createFromParcel(parcel: Parcel) = parcel.let {
                GarbageReminderV2(
                    addressNumber = it.readString(),
                    cityId = it.readString(),
                    garbageAreaId = it.readString(),
                    street = it.readString()
                )
            }

            override fun newArray(size: Int): Array<GarbageReminderV2?> = arrayOfNulls(size)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GarbageReminderV2> = GarbageReminderV2Creator()
        }
    }
}
