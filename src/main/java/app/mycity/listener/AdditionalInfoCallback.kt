package app.mycity.listener

import app.page.model.PageItemContent

/** Hears taps on a page's contact cards: on a card's value, and on a link inside its text. */
interface AdditionalInfoCallback {

    fun onItemClick(item: PageItemContent)

    fun onLinkClick(link: String)
}
