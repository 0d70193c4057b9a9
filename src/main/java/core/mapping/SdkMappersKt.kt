/*
 * Extension functions convert search SDK binding types into app models. Opening-hours mapping
 * branches on the mode, and scheduled periods pass through toOpenPeriodModel, which resolves each
 * day byte with dayFromCode.
 */
package core.mapping

import core.logging.Logger
import com.mapbox.search.internal.bindgen.ImageInfo
import com.mapbox.search.internal.bindgen.OpenHours
import com.mapbox.search.internal.bindgen.OpenMode
import com.mapbox.search.internal.bindgen.OpenPeriod
import com.mapbox.search.internal.bindgen.ParkingData
import core.model.Day
import core.model.ImageModel
import core.model.OpenHoursModel
import core.model.OpenPeriodModel
import core.model.OpenTime
import core.model.ParkingModel

fun ImageInfo.toImageModel() = ImageModel(url, width, height)

fun OpenHours.toOpenHoursModel() = when (mode) {
    OpenMode.ALWAYS_OPEN -> OpenHoursModel.AlwaysOpen
    OpenMode.TEMPORARILY_CLOSED -> OpenHoursModel.TemporarilyClosed
    OpenMode.PERMANENTLY_CLOSED -> OpenHoursModel.PermanentlyClosed
    OpenMode.SCHEDULED -> {
        val validPeriods = periods.map { it.toOpenPeriodModel() }
        // An empty period list yields null instead of a Scheduled model, so the function's return
        // type is nullable.
        if (validPeriods.isEmpty()) {
            IllegalStateException("CoreOpenHours type is SCHEDULED, but periods is empty", null)
            Logger.d("CoreOpenHours type is SCHEDULED, but periods is empty")
            null
        } else OpenHoursModel.Scheduled(validPeriods)
    }
}

fun OpenPeriod.toOpenPeriodModel() = OpenPeriodModel(
    OpenTime(openD.dayFromCode(), openH, openM),
    OpenTime(closedD.dayFromCode(), closedH, closedM)
)

fun ParkingData.toParkingModel() = ParkingModel(
    capacity,
    forDisabilities
)

/**
 * Scans the Day values for a matching code; an unknown byte throws, which stops the whole
 * opening-hours mapping.
 */
fun Byte.dayFromCode(): Day = Day.values().find { it.code == this }
    ?: throw IllegalArgumentException("Unknown day code (=$this) from Core SDK.")
