/*
 * Five kinds of primary card content, each exposing a value for the card to show; the
 * PageValues.Primary classes implement them.
 */
package app.page.model

import app.openinghours2.OpeningHours

/** What a primary contact card shows (PageItem.LinkItem), by kind. */
sealed interface PageItemContent {
    interface Address : PageItemContent {
        val value: address.Address
    }

    interface OpeningHoursItem : PageItemContent {
        val value: OpeningHours
    }

    interface Text : PageItemContent {
        val value: CharSequence
    }

    interface Website : PageItemContent {
        val url: String
        /**
         * The value is the item itself, so the card reads url from it.
         */
        val value: Website get() = this
    }

    interface Empty : PageItemContent {
        val value: String
    }
}
