/*
 * Feed message carrying a city's connection state and pending-API-call flag.
 */
package app.citydetail

import app.feed.Message

data class VHUCityDetailConnect(val entityId: String, val isDoingApiCall: Boolean, val isConnected: Boolean) : Message.MessageBase()
