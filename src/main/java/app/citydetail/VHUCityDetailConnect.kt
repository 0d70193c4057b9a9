package app.citydetail

import app.feed.Message

/**
 * Carries only the connected flag and API-call state for one entity.
 */
data class VHUCityDetailConnect(override val entityId: String, override val isDoingApiCall: Boolean, val isConnected: Boolean) : Message.MessageBase()
