package app.listing

/** A list item that is measured before it is bound and may label the fast scroller's bubble. */
interface ListingItem {

    fun getBubbleText(position: Int): String? = null
}
