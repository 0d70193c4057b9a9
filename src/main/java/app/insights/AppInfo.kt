/*
 * Models app and device details as a sealed type whose one variant, Native, holds build, OS,
 * locale and screen fields, while DeviceType converts between its constants and their lowercase
 * strings.
 */
package app.insights

@Suppress("unused")
sealed interface AppInfo {
    enum class DeviceType(val string: String) {
        PHONE("phone"), TABLET("tablet");

        /** The string the statistics API sends. */
        val value: String get() = string

        companion object {
            /**
             * Built once from entries; lookups are exact and case-sensitive, so "Phone" or any
             * unknown string yields null.
             */
            private val map = entries.associateBy { it.string }
            fun fromString(string: String): DeviceType? = map[string]

            fun fromValue(string: String): DeviceType? = fromString(string)
        }
    }

    data class Native(
        val buildNumber: String,
        val bundleId: String,
        val deviceModel: String,
        val deviceType: DeviceType,
        val language: String,
        val osName: String,
        val osVersion: String,
        val region: String,
        val screenHeight: Int,
        val screenScale: Int,
        val screenWidth: Int,
        val timeZone: String,
        val versionNumber: String,
    ): AppInfo
}
