/*
 * Feed list item for a city, holding whatever city data it was built from as a ScreenHost. It
 * exposes that data again as card and its entityId as id.
 */
package app.citydetail

import app.feed.Message
import app.cards.CardProvider

data class VHUCityItem(val entityId: String, val isDoingApiCall: Boolean, val isConnected: Boolean, val cityData: ScreenHost) : Message.MessageBase(), CardProvider{
    val card: ScreenHost = cityData

    /** The city's id, under the name the city lists read. */
    val id: String get() = entityId

    // Equality and hash ignore cityData
    override fun hashCode(): Int = entityId.hashCode()
    /**
     * Two items are equal when entityId, pending-call flag and connection flag all match. hashCode
     * uses only entityId, which equal items always share.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VHUCityItem) return false
        if (this.entityId != other.entityId) return false
        if (this.isDoingApiCall != other.isDoingApiCall) return false
        if (this.isConnected != other.isConnected) return false
        return true
    }

    /**
     * Checks the same three fields as equals, only in another order, so it always gives the same
     * answer.
     */
    fun _isSameItem(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VHUCityItem) return false
        if (this.entityId != other.entityId) return false
        if (this.isConnected != other.isConnected) return false
        if (this.isDoingApiCall != other.isDoingApiCall) return false
        return true
    }
}
