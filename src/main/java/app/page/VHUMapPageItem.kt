package app.page

import app.cards.CardProvider
import app.cards.Comparisons
import app.feed.Message
import app.map.model.MapPage

data class VHUMapPageItem(
    val entityId: String,
    val isConnected: Boolean,
    val isDoingApiCall: Boolean,
    val pageData: MapPage,
    /** Set while the page's marker is the selected one on the map. */
    val isHighlighted: Boolean = false,
) : Message.MessageBase(), CardProvider {

    private val pageExtra = pageData.component
    /**
     * A null addressName still gives a key, ending in "null", so items stay keyed per entity and
     * address.
     */
    val key get() = "$entityId-${pageData.addressName}"

    /** The map's id of this entry, the key (a page at several addresses has one entry each). */
    val id get() = key

    val page get() = pageData
    /**
     * With no address, the name stands alone instead of showing " - null".
     */
    val displayName get() = if (pageData.addressName != null) {
        pageData.name + " - " + pageData.addressName
    } else {
        pageData.name
    }

    override fun matches(other: Any?): Boolean = Comparisons.matches(this, other)

    fun sameAs(other: Any?): Boolean = Comparisons.matches(this, other)
}
