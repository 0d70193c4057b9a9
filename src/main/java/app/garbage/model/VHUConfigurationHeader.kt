/*
 * Header model for an area's notification configuration; displayName repeats areaName.
 */
package app.garbage.model

data class VHUConfigurationHeader(
    val areaName: String,
    val enableUnsubscribe: Boolean,
    val notificationsEnabled: Boolean,
    val pushNotificationsEnabled: Boolean,
    val showUnsubscribe: Boolean
) {
    val displayName = areaName
}
