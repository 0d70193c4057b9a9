package app.category3

import acronym.AcronymData
import app.feed.Message
import app.cards.CardProvider

data class VhuPageItem(
    val entityId: String,
    val isConnected: Boolean,
    val isDoingApiCall: Boolean,
    val pageData: CategoryItem
) : Message.MessageBase(), CardProvider {

    /**
     * Read once at construction, so it always reflects the card of the pageData this item was
     * built with.
     */
    private val card: AcronymData = pageData.component
    val pageDataCopy: CategoryItem = pageData

    /** [entityId] under the name the page lists read. */
    val id: String
        get() = entityId

    /** This row with its api-call and connected flags under the names the page lists give them. */
    fun copy(loading: Boolean = isDoingApiCall, connected: Boolean = isConnected): VhuPageItem =
        copy(entityId, connected, loading, pageData)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is VhuPageItem) {
            return false
        } else if (entityId != other.entityId) {
            return false
        } else if (this.isDoingApiCall != other.isDoingApiCall) {
            return false
        } else if (this.isConnected != other.isConnected) {
            return false
        } else if (pageData != other.pageData) {
            return false
        }

        return true
    }

    /**
     * Hashes only entityId; this stays consistent with equals, because any two equal items already
     * share the same entityId.
     */
    override fun hashCode(): Int {
        return entityId.hashCode()
    }

    /**
     * Checks the same three fields as equals but not pageData, so an item for the same page in the
     * same state counts as the same item.
     */
    fun isSameItem(other: VhuPageItem): Boolean =
        entityId == other.entityId && isConnected == other.isConnected && isDoingApiCall == other.isDoingApiCall

    override fun toString(): String =
        "VHUPageItem(entityId=$entityId, isConnected=$isConnected, isDoingApiCall=$isDoingApiCall, pageData=$pageData)"
}
