package app.citydetail

import address.Address
import app.image.ImageV2
import app.model4.CityType

/**
 * Read-only accessors; no setters are declared, so each implementation decides the source of these
 * values.
 */
interface ScreenHost {
    val navigator: CityType?

    val title2: String

    val key: String?

    val source: ImageV2?

    val launcher: Address?
}

/** The city's members under the names the city rows and the map read. */
val ScreenHost.id: String
    get() = title2

val ScreenHost.name: String
    get() = key.orEmpty()

val ScreenHost.image: ImageV2?
    get() = source

val ScreenHost.type: CityType?
    get() = navigator

val ScreenHost.address: Address?
    get() = launcher

