/*
 * Wraps a page's contact data in classes that already implement the card content types. Primary
 * values implement PageItemContent, so they go straight into PageItem.LinkItem; Secondary values
 * implement BlockContent.Content, so they go into PageItem.BlockItem.
 */
package app.page.model

import app.category.PageV2
import app.media.AddressItem
import app.media.AddressMediaItem
import app.media.PhoneItem
import app.openinghours2.OpeningHours
import phone2.PhoneNumber

/** A page's contact values as its about list shows them: the primary ones and the additional ones. */
sealed interface PageValues {
    sealed interface Primary : PageValues {
        data class OpeningHoursValue(override val value: OpeningHours) : Primary, PageItemContent.OpeningHoursItem

        /**
         * The e-mail address is shown exactly as stored.
         */
        data class EmailValue(val email: String) : Primary, PageItemContent.Text {
            override val value: CharSequence get() = email
        }

        data class WebsiteValue(override val url: String) : Primary, PageItemContent.Website

        /**
         * The card shows the number in its displayFormat, not the raw value.
         */
        data class PhoneValue(val phone: PhoneNumber) : Primary, PageItemContent.Text {
            override val value: CharSequence get() = phone.displayFormat
        }

        data class AddressValue(override val value: address.Address) : Primary, PageItemContent.Address
    }

    sealed interface Secondary : PageValues {
        /** An additional e-mail address: its label over the address. */
        data class AddressItemValue(val email: AddressItem) : Secondary, BlockContent.Content.Simple {
            /**
             * The entry's name is the label; id holds the address itself.
             */
            override val subtitle: String get() = email.name
            override val id: String get() = email.value
        }

        data class AdditionalWebsiteValue(val website: PageV2.AdditionalWebsite) : Secondary, BlockContent.Content.Linked {
            override val title: String get() = website.name
            /**
             * A new Link wrapping the website string is built on each read.
             */
            override val link: BlockContent.Link get() = BlockContent.Link(website.website)
        }

        /**
         * Title is the entry's name; subtitle is the number in its displayFormat.
         */
        data class PhoneItemValue(val phone: PhoneItem) : Secondary, BlockContent.Content.Plain {
            override val title: String get() = phone.name
            override val subtitle: String get() = phone.phoneNumber.displayFormat
        }

        data class AdditionalAddressValue(val address: AddressMediaItem) : Secondary, BlockContent.Content.Titled {
            override val title: String get() = address.name
            /**
             * Author carries the address's label, not a person.
             */
            override val author: BlockContent.Author get() = BlockContent.Author(address.address.label)
        }
    }
}
