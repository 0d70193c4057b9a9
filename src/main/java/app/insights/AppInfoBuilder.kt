/*
 * Collects app and device details in mutable fields, then build copies their current values into a
 * new AppInfo.Native. Constructor arguments seed every field, defaulting to empty strings, zero
 * and PHONE. Setters overwrite single fields and may be called in any order before build.
 */
package app.insights

@Suppress("unused")
class AppInfoBuilder(
    buildNumber: String = "",
    bundleId: String = "",
    deviceModel: String = "",
    deviceType: AppInfo.DeviceType = AppInfo.DeviceType.PHONE,
    language: String = "",
    osName: String = "",
    osVersion: String = "",
    region: String = "",
    screenHeight: Int = 0,
    screenScale: Int = 0,
    screenWidth: Int = 0,
    timeZone: String = "",
    versionNumber: String = "",
) {
    /**
     * Only the constructor sets buildNumber, bundleId and deviceType, since no setter exists for
     * those three.
     */
    private var buildNumber: String = buildNumber
    private var bundleId: String = bundleId
    private var deviceModel: String = deviceModel
    private var deviceType: AppInfo.DeviceType = deviceType
    private var language: String = language
    private var osName: String = osName
    private var osVersion: String = osVersion
    private var region: String = region
    private var screenHeight: Int = screenHeight
    private var screenScale: Int = screenScale
    private var screenWidth: Int = screenWidth
    private var timeZone: String = timeZone
    private var versionNumber: String = versionNumber

    fun setDeviceModel(value: String) {
        deviceModel = value
    }

    fun setLanguage(value: String) {
        language = value
    }

    fun setOsName(value: String) {
        osName = value
    }

    fun setOsVersion(value: String) {
        osVersion = value
    }

    fun setRegion(value: String) {
        region = value
    }

    fun setScreenHeight(value: Int) {
        screenHeight = value
    }

    fun setScreenScale(value: Int) {
        screenScale = value
    }

    fun setScreenWidth(value: Int) {
        screenWidth = value
    }

    fun setTimeZone(value: String) {
        timeZone = value
    }

    fun setVersionNumber(value: String) {
        versionNumber = value
    }

    /**
     * Each call makes a fresh Native from the fields as they stand, so later setter calls leave an
     * already built value unchanged. Fields never set keep their defaults, for example screenWidth
     * 0.
     */
    fun build(): AppInfo.Native {
        return AppInfo.Native(
            buildNumber = buildNumber,
            bundleId = bundleId,
            deviceModel = deviceModel,
            deviceType = deviceType,
            language = language,
            osName = osName,
            osVersion = osVersion,
            region = region,
            screenHeight = screenHeight,
            screenScale = screenScale,
            screenWidth = screenWidth,
            timeZone = timeZone,
            versionNumber = versionNumber,
        )
    }
}
