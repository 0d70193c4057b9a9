/*
 * Defines the kinds of notification as a sealed interface. Each kind carries an id, a received
 * time and an optional read time, plus its own fields, and implements Parcelable by hand so it can
 * be passed in a Parcel. For every kind, writeToParcel writes the fields in a fixed order and the
 * companion CREATOR reads them back in exactly that order. The two must therefore change together:
 * a field added to one side only shifts every later read. Timestamps go through writeSerializable
 * and readSerializable, strings through writeString and readString, and enums through their
 * constant name with valueOf on the way back.
 */
package app.messages

import android.os.Parcel
import android.os.Parcelable
import app.content.ResourceType
import app.pages.EntityType
import java.time.LocalDateTime

/**
 * Being sealed, all implementations are the nested data classes below, so a when over a
 * Notification can be exhaustive without an else branch.
 */
sealed interface Notification : Parcelable {

  val id: String

  /**
   * Nullable in every kind; writeSerializable accepts null and readSerializable hands it back,
   * which is why each reader casts this slot to LocalDateTime? rather than LocalDateTime.
   */
  val readAt: LocalDateTime?

  val receivedAt: LocalDateTime

  /**
   * As a data class, equals and hashCode cover all five constructor fields, so two copies
   * differing only in readAt are not equal.
   */
  data class Generic(
    override val id: String,
    override val receivedAt: LocalDateTime,
    override val readAt: LocalDateTime?,
    val body: String,
    val title: String,
  ) : Notification {
    /**
     * Zero means the parcelled form holds no file descriptors, which holds for every kind here
     * since only strings, ints and serializable timestamps are written.
     */
    override fun describeContents(): Int {
      return 0
    }

    /**
     * Writes id, receivedAt, readAt, body, title in that order; CREATOR below must read in the
     * same order, since Parcel keeps no field names.
     */
    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      dest.writeString(id)
      dest.writeSerializable(receivedAt)
      dest.writeSerializable(readAt)
      dest.writeString(body)
      dest.writeString(title)
    }

    companion object {
      /**
       * JvmField exposes CREATOR as a plain static field, which is how the Parcelable machinery
       * locates the creator for this class.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<Generic> =
        object : Parcelable.Creator<Generic> {
          // Arguments are positional and match the write order; swapping body and title here would
          // silently exchange their values rather than fail.
          override fun createFromParcel(parcel: Parcel): Generic =
            Generic(
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              parcel.readSerializable() as LocalDateTime,
              parcel.readSerializable() as LocalDateTime?,
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
            )

          // Returns an array of nulls that the caller fills, as Parcelable.Creator requires.
          override fun newArray(size: Int): Array<Generic?> = arrayOfNulls(size)
        }
    }
  }

  /**
   * Mixes nullable and non-null strings with int colours and a collection timestamp; only
   * addressNumber may be null among the strings.
   */
  data class GarbageReminder(
    override val id: String,
    override val receivedAt: LocalDateTime,
    override val readAt: LocalDateTime?,
    val addressNumber: String?,
    val backgroundColor: Int,
    val cityId: String,
    val collectionDate: LocalDateTime,
    val color: Int,
    val displayName: String,
    val garbageAreaId: String,
    val icon: String,
    val street: String,
  ) : Notification {
    override fun describeContents(): Int {
      return 0
    }

    /**
     * The two colour fields go through writeInt, so they travel as raw ints with no conversion.
     */
    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      dest.writeString(id)
      dest.writeSerializable(receivedAt)
      dest.writeSerializable(readAt)
      dest.writeString(addressNumber)
      dest.writeInt(backgroundColor)
      dest.writeString(cityId)
      dest.writeSerializable(collectionDate)
      dest.writeInt(color)
      dest.writeString(displayName)
      dest.writeString(garbageAreaId)
      dest.writeString(icon)
      dest.writeString(street)
    }

    /**
     * Declared in the body, not the constructor, so it is left out of equals, copy and the parcel
     * and is recomputed on every construction. For example, street "Main" with addressNumber null
     * gives "Main " trimmed to "Main", and with "12" gives "Main 12".
     */
    val address: String =
      "$street ${addressNumber ?: ""}".trim()

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<GarbageReminder> =
        object : Parcelable.Creator<GarbageReminder> {
          // The fourth read is cast to String? because addressNumber was written with writeString,
          // which may store null.
          override fun createFromParcel(parcel: Parcel): GarbageReminder =
            GarbageReminder(
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              parcel.readSerializable() as LocalDateTime,
              parcel.readSerializable() as LocalDateTime?,
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String?),
              parcel.readInt(),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              parcel.readSerializable() as LocalDateTime,
              parcel.readInt(),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
            )

          override fun newArray(size: Int): Array<GarbageReminder?> = arrayOfNulls(size)
        }
    }
  }

  /**
   * The resourceType here is the nested enum below, which shadows the imported ResourceType inside
   * this class only.
   */
  data class MemberInvitation(
    override val id: String,
    override val receivedAt: LocalDateTime,
    override val readAt: LocalDateTime?,
    val invitedAt: LocalDateTime,
    val inviterId: String,
    val inviterName: String,
    val resourceId: String,
    val resourceName: String,
    val resourceType: ResourceType,
  ) : Notification {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      dest.writeString(id)
      dest.writeSerializable(receivedAt)
      dest.writeSerializable(readAt)
      dest.writeSerializable(invitedAt)
      dest.writeString(inviterId)
      dest.writeString(inviterName)
      dest.writeString(resourceId)
      dest.writeString(resourceName)
      // Stores the enum constant name, such as "CITY", not the lowercase server string, so the
      // reader uses valueOf and not fromValue.
      dest.writeString(resourceType.name)
    }

    /**
     * Each constant pairs with the lowercase string the server sends; value just exposes that
     * string.
     */
    enum class ResourceType(
      val string: String,
    ) {
      CITY("city"),
      ORGANIZATION("organization"),
      PAGE("page"),
      WEBSITE("website"),
      ;

      /** The value the server names this resource type by. */
      val value: String get() = string

      companion object {
        /**
         * Built once from all constants, keyed by the lowercase string. For example,
         * fromValue("city") returns CITY, while fromValue("CITY") or any unknown text returns null
         * rather than throwing.
         */
        private val map = ResourceType.values().associateBy { it.string }
        fun fromValue(type: String): ResourceType? = map[type]
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<MemberInvitation> =
        object : Parcelable.Creator<MemberInvitation> {
          // valueOf on the last read throws for a name that matches no constant, unlike fromValue.
          override fun createFromParcel(parcel: Parcel): MemberInvitation =
            MemberInvitation(
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              parcel.readSerializable() as LocalDateTime,
              parcel.readSerializable() as LocalDateTime?,
              parcel.readSerializable() as LocalDateTime,
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              ResourceType.valueOf(parcel.readString() as String),
            )

          override fun newArray(size: Int): Array<MemberInvitation?> = arrayOfNulls(size)
        }
    }
  }

  /**
   * resolveMessage is the only nullable field besides readAt; resolvedAt and status are required.
   */
  data class NonProfitApplication(
    override val id: String,
    override val receivedAt: LocalDateTime,
    override val readAt: LocalDateTime?,
    val nonProfitApplicationId: String,
    val pageId: String,
    val pageName: String,
    val resolvedAt: LocalDateTime,
    val status: ApplicationStatus,
    val resolveMessage: String?,
  ) : Notification {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      dest.writeString(id)
      dest.writeSerializable(receivedAt)
      dest.writeSerializable(readAt)
      dest.writeString(nonProfitApplicationId)
      dest.writeString(pageId)
      dest.writeString(pageName)
      dest.writeSerializable(resolvedAt)
      // Like the other enums, status is stored by constant name, e.g. "ACCEPTED", and read back
      // with valueOf.
      dest.writeString(status.name)
      dest.writeString(resolveMessage)
    }

    /**
     * The backing string is private, so outside code can map server text to a status through
     * fromValue but cannot read it back off a constant.
     */
    enum class ApplicationStatus(
      private val string: String,
    ) {
      ACCEPTED("accepted"),
      DECLINED("declined"),
      ;

      companion object {
        /**
         * Maps "accepted" and "declined" to their constants; any other string yields null.
         */
        private val map = ApplicationStatus.values().associateBy { it.string }
        fun fromValue(type: String): ApplicationStatus? = map[type]
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<NonProfitApplication> =
        object : Parcelable.Creator<NonProfitApplication> {
          override fun createFromParcel(parcel: Parcel): NonProfitApplication =
            NonProfitApplication(
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              parcel.readSerializable() as LocalDateTime,
              parcel.readSerializable() as LocalDateTime?,
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              parcel.readSerializable() as LocalDateTime,
              ApplicationStatus.valueOf(parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String?),
            )

          override fun newArray(size: Int): Array<NonProfitApplication?> = arrayOfNulls(size)
        }
    }
  }

  /**
   * resourceType here resolves to the imported ResourceType, not MemberInvitation's nested enum,
   * since that enum is not in scope in this class.
   */
  data class PublishedPost(
    override val id: String,
    override val receivedAt: LocalDateTime,
    override val readAt: LocalDateTime?,
    val postId: String,
    val publisherId: String,
    val publisherName: String,
    val content: String?,
    val publishedAt: LocalDateTime?,
    val resourceName: String?,
    val resourceType: ResourceType?,
  ) : Notification {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      // content and resourceName may be null and go straight through writeString; publishedAt may
      // be null and goes through writeSerializable.
      dest.writeString(id)
      dest.writeSerializable(receivedAt)
      dest.writeSerializable(readAt)
      dest.writeString(postId)
      dest.writeString(publisherId)
      dest.writeString(publisherName)
      dest.writeString(content)
      dest.writeSerializable(publishedAt)
      dest.writeString(resourceName)
      // writeString cannot carry a null enum by name, so a leading int flags presence: 0 means
      // null and nothing follows, while 1 is followed by the constant name. The reader checks this
      // int before reading the name.
      if (resourceType == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeString(resourceType.name)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<PublishedPost> =
        object : Parcelable.Creator<PublishedPost> {
          // The last argument reads the presence int first and reads a string only when it is
          // non-zero, which keeps the parcel position aligned with what writeToParcel wrote.
          override fun createFromParcel(parcel: Parcel): PublishedPost =
            PublishedPost(
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              parcel.readSerializable() as LocalDateTime,
              parcel.readSerializable() as LocalDateTime?,
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String?),
              parcel.readSerializable() as LocalDateTime?,
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String?),
              if (parcel.readInt() == 0) null else ResourceType.valueOf(parcel.readString() as String),
            )

          override fun newArray(size: Int): Array<PublishedPost?> = arrayOfNulls(size)
        }
    }
  }

  /**
   * Both the initiator and the receiver carry an id, a name and an EntityType, each written as a
   * triple in that order.
   */
  data class RelationRequest(
    override val id: String,
    override val receivedAt: LocalDateTime,
    override val readAt: LocalDateTime?,
    val initiatedAt: LocalDateTime,
    val initiatorId: String,
    val initiatorName: String,
    val initiatorType: EntityType,
    val receiverId: String,
    val receiverName: String,
    val receiverType: EntityType,
  ) : Notification {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      dest.writeString(id)
      dest.writeSerializable(receivedAt)
      dest.writeSerializable(readAt)
      dest.writeSerializable(initiatedAt)
      dest.writeString(initiatorId)
      dest.writeString(initiatorName)
      // The EntityType values go in by constant name and come back through EntityType.valueOf in
      // the creator, so renaming a constant breaks reading of parcels written before the rename.
      dest.writeString(initiatorType.name)
      dest.writeString(receiverId)
      dest.writeString(receiverName)
      dest.writeString(receiverType.name)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<RelationRequest> =
        object : Parcelable.Creator<RelationRequest> {
          // Follows the write order: three timestamps, then the initiator triple, then the
          // receiver triple.
          override fun createFromParcel(parcel: Parcel): RelationRequest =
            RelationRequest(
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              parcel.readSerializable() as LocalDateTime,
              parcel.readSerializable() as LocalDateTime?,
              parcel.readSerializable() as LocalDateTime,
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              EntityType.valueOf(parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              EntityType.valueOf(parcel.readString() as String),
            )

          override fun newArray(size: Int): Array<RelationRequest?> = arrayOfNulls(size)
        }
    }
  }

  /**
   * All fields except readAt are non-null, and canceledAt is parcelled right after the common
   * three fields.
   */
  data class CanceledEvent(
    override val id: String,
    override val receivedAt: LocalDateTime,
    override val readAt: LocalDateTime?,
    val canceledAt: LocalDateTime,
    val eventId: String,
    val name: String,
    val organizerId: String,
    val organizerName: String,
  ) : Notification {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      dest.writeString(id)
      dest.writeSerializable(receivedAt)
      dest.writeSerializable(readAt)
      dest.writeSerializable(canceledAt)
      dest.writeString(eventId)
      dest.writeString(name)
      dest.writeString(organizerId)
      dest.writeString(organizerName)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<CanceledEvent> =
        object : Parcelable.Creator<CanceledEvent> {
          // Reads canceledAt, then eventId, name, organizerId and organizerName in the order
          // writeToParcel wrote them.
          override fun createFromParcel(parcel: Parcel): CanceledEvent =
            CanceledEvent(
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              parcel.readSerializable() as LocalDateTime,
              parcel.readSerializable() as LocalDateTime?,
              parcel.readSerializable() as LocalDateTime,
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
              @Suppress("UNCHECKED_CAST") (parcel.readString() as String),
            )

          override fun newArray(size: Int): Array<CanceledEvent?> = arrayOfNulls(size)
        }
    }
  }
}
