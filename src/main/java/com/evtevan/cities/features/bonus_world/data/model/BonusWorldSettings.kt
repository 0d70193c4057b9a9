/*
 * Holds one serializable flag, read from the single_system_update_popup key.
 */
package com.evtevan.cities.features.bonus_world.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BonusWorldSettings(
    @SerialName("single_system_update_popup")
    val showSingleSystemPopup: Boolean
)
