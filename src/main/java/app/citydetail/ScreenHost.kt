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
