package app.page

import app.cards.CardProvider
import app.cards.Comparisons
import app.feed.Message
import app.map.model.MapPage

data class VHUMapPageItem(
    override val entityId: String,
    override val isConnected: Boolean,
    override val isDoingApiCall: Boolean,
    val pageData: MapPage,
) : Message.MessageBase(), CardProvider {

    private val pageExtra = pageData.component
    /**
     * A null addressName still gives a key, ending in "null", so items stay keyed per entity and
     * address.
     */
    val key get() = "$entityId-${pageData.addressName}"
    /**
     * With no address, name2 stands alone instead of showing " - null".
     */
    val displayName get() = if (pageData.addressName != null) {
        pageData.name2 + " - " + pageData.addressName
    } else {
        pageData.name2
    }

    override fun matches(other: Any?): Boolean = Comparisons.matches(this, other)

    fun sameAs(other: Any?): Boolean = Comparisons.matches(this, other)
}
