// Stand-in for the Mapbox Search SDK's core data types (com.mapbox.search.internal.bindgen, not served on Maven Central):
// plain value holders.
package com.mapbox.search.internal.bindgen

class ImageInfo(val url: String, val width: Int, val height: Int)

enum class OpenMode { ALWAYS_OPEN, TEMPORARILY_CLOSED, PERMANENTLY_CLOSED, SCHEDULED }

class OpenPeriod(
    val openD: Byte,
    val openH: Byte,
    val openM: Byte,
    val closedD: Byte,
    val closedH: Byte,
    val closedM: Byte
)

class OpenHours(val mode: OpenMode, val periods: List<OpenPeriod>)

class ParkingData(val capacity: Int, val forDisabilities: Int)
