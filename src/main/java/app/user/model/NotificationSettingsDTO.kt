/*
 * Holds a user's two notification switches as a kotlinx-serializable value.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name stays the same if this class is moved or renamed.
 */
@Serializable
@SerialName("com.evtevan.v2.features.user.data.model.NotificationSettingsDTO")
data class NotificationSettingsDTO(
    val notificationsEnabled: Boolean,
    val pushNotificationsEnabled: Boolean,

    )
