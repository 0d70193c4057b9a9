package app.page.model

import app.ui.list.CardLayout

/** One contact card of a page's about list, styled by its place among the page's cards. */
sealed class PageItem {
    abstract val position: CardLayout

    /** A card for a primary value (opening hours, e-mail, website, phone, address). */
    data class LinkItem(override val position: CardLayout, val item: PageItemContent) : PageItem()

    /** A card for an additional value listed below its primary one. */
    data class BlockItem(override val position: CardLayout, val item: BlockContent) : PageItem()
}
