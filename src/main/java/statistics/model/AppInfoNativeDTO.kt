/*
 * Carries app build, device, screen and locale details as one serializable record, with every
 * field required when decoding.
 */
package statistics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name, not the Kotlin class name, identifies this type in serialized form, so
 * renaming the class leaves encoded data compatible.
 */
@Serializable
@SerialName("com.evtevan.v2.features.statistics.data.model.AppInfoNativeDTO")
data class AppInfoNativeDTO(
    val buildNumber: String,
    val bundleId: String,
    val deviceModel: String,
    val deviceType: String,
    val language: String,
    val osName: String,
    val osVersion: String,
    val region: String,
    val requestingApp: String,
    val screenHeight: Int,
    val screenScale: Int,
    val screenWidth: Int,
    val timeZone: String,
    val versionNumber: String,
)
