/*
 * Converts native app info between its transport form and the app's own model. NativeItemMapper
 * only exposes and delegates. The nested NativeItemConverter does the field-by-field copy in both
 * directions. Its map can fail, and only on an unknown device type; its reverse cannot fail.
 */
package app.mapping4

import app.either.Either
import app.failure.Failure
import app.insights.AppInfo as Info
import app.insights.AppInfo.DeviceType
import app.insights.AppInfo.Native as NativeAppInfo
import app.mapping3.Mapper2
import statistics.model.AppInfoNativeDTO as AppInfo

class NativeItemMapper(
    private val nativeMapper: NativeItemConverter
) : Mapper2<AppInfo, Info> {
    /** [map] and [reverse] under the names the app logs mapper calls. */
    fun mapNative(item: AppInfo) = map(item)

    fun reverseNative(item: Info) = reverse(item)

    override fun map(item: AppInfo): Either<Failure, Info> {
        return nativeMapper.map(item)
    }

    /**
     * The when has no else branch, so it compiles only while Native is the only subtype that Info
     * can have.
     */
    override fun reverse(item: Info): Either<Failure, AppInfo> {
        return when (item) {
            is NativeAppInfo -> nativeMapper.reverse(item)
        }
    }

    /**
     * Performs the field-by-field copy between the transport form and the native model; the outer
     * mapper hands every map and reverse call to it.
     */
    class NativeItemConverter : Mapper2<AppInfo, NativeAppInfo> {

        override fun map(item: AppInfo): Either<Failure, NativeAppInfo> {
            // fromValue returns null for a device type string it does not recognise. In that case
            // no model is built, and the result is Left(Failure.Idle) instead of a partly filled
            // object.
            return DeviceType
                .fromValue(item.deviceType)
                ?.let { deviceType ->
                    Either.Right(
                        NativeAppInfo(
                            buildNumber = item.buildNumber,
                            bundleId = item.bundleId,
                            deviceModel = item.deviceModel,
                            deviceType = deviceType,
                            language = item.language,
                            osName = item.osName,
                            osVersion = item.osVersion,
                            region = item.region,
                            screenHeight = item.screenHeight,
                            screenScale = item.screenScale,
                            screenWidth = item.screenWidth,
                            timeZone = item.timeZone,
                            versionNumber = item.versionNumber
                        )
                    )
                }
                ?: Either.Left(Failure.Idle)
        }

        /**
         * Always returns Right. The device type is written back as its raw value, and
         * requestingApp is set to a constant because the native model has no field for it.
         */
        override fun reverse(item: NativeAppInfo): Either<Failure, AppInfo> {
            return Either.Right(
                AppInfo(
                    buildNumber = item.buildNumber,
                    bundleId = item.bundleId,
                    deviceModel = item.deviceModel,
                    deviceType = item.deviceType.value,
                    language = item.language,
                    osName = item.osName,
                    osVersion = item.osVersion,
                    region = item.region,
                    requestingApp = "user-android",
                    screenHeight = item.screenHeight,
                    screenScale = item.screenScale,
                    screenWidth = item.screenWidth,
                    timeZone = item.timeZone,
                    versionNumber = item.versionNumber
                )
            )
        }
    }

}
