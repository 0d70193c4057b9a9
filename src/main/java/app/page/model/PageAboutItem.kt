package app.page.model

import address.Address as PlaceAddress
import app.media.AddressMediaItem
import phone2.PhoneNumber

/**
 * A tapped row of a page's about list: one of the page's own contact values (Info) or one of its
 * additional contact cards (Contact).
 */
sealed interface PageAboutItem {

    sealed interface Contact : PageAboutItem {
        data class Address(val entry: AddressMediaItem) : Contact

        data class Email(val entry: EmailEntry) : Contact

        data class Phone(val entry: PhoneEntry) : Contact

        data class Website(val entry: WebsiteEntry) : Contact

        data class EmailEntry(val name: String, val email: String)

        data class PhoneEntry(val name: String, val phone: PhoneNumber)

        data class WebsiteEntry(val name: String, val url: String)
    }

    sealed interface Info : PageAboutItem {
        data class Address(val address: PlaceAddress) : Info

        data class Email(val email: String) : Info

        data object OpeningHours : Info

        data class Phone(val phone: PhoneNumber) : Info

        data class Website(val url: String) : Info
    }
}
