/*
 * Holds one contact so that a card list can show and compare it. It builds initials and a display
 * label from the name fields, then hands the initials and photo to an AcronymData component. It
 * also pairs the page id with the contact id as a deep-link key. equals and hashCode look at id
 * only, so two versions of the same contact count as equal, and matches compares the content.
 */
package app.contacts

import acronym.AcronymData
import acronym.ComponentProvider
import app.cards.CardProvider
import app.extensions.firstCharOrEmpty
import app.image.ImageV2
import app.markdown.Node
import app.media.AddressItem
import app.media.PhoneItem
import config.DeepLink
import phone2.PhoneNumber

data class Contact(
        val id: String,
        val firstName: String,
        val lastName: String,
        val pageId: String,
        val acronym: String?,
        val additionalEmails: List<AddressItem>?,
        val additionalPhoneNumbers: List<PhoneItem>?,
        val degreeLeading: String?,
        val degreeTrailing: String?,
        val description: Node?,
        val displayName: String?,
        val email: String?,
        val phoneNumber: PhoneNumber?,
        val photo: ImageV2?,
        val position: String?) : CardProvider, ComponentProvider {

    /**
     * A non-null acronym is used as given. Otherwise the initials come from firstCharOrEmpty of
     * each name, uppercased and joined.
     */
    private val initials = acronym
            ?: (firstName.firstCharOrEmpty().uppercase() + lastName.firstCharOrEmpty().uppercase())

    /**
     * Falls back to first and last name joined by one space only when displayName is null; an
     * empty displayName is kept.
     */
    val displayLabel = displayName ?: ("$firstName $lastName")

    /** How the contact's detail screen is asked for: by the contact's id. */
    val slug: String
        get() = id

    /**
     * Computed once at construction from the initials and photo, so it reflects the values the
     * contact was built with.
     */
    override val component = AcronymData(initials, photo)

    /**
     * Built once from pageId and id.
     */
    private val contactKey = DeepLink.Contact(pageId = pageId, contactId = id)

    // Identity is the id alone; content changes are checked by isContentSame.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Contact) return false
        return id == other.id
    }

    override fun hashCode() = id.hashCode()

    /**
     * Compares id and the single-valued fields, but leaves out pageId and the additional email and
     * phone lists.
     */
    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Contact) return false
        return id == other.id &&
                firstName == other.firstName &&
                lastName == other.lastName &&
                acronym == other.acronym &&
                degreeLeading == other.degreeLeading &&
                degreeTrailing == other.degreeTrailing &&
                description == other.description &&
                displayName == other.displayName &&
                email == other.email &&
                phoneNumber == other.phoneNumber &&
                photo == other.photo &&
                position == other.position
    }
}
