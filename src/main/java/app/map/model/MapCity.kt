/*
 * Map-level city record that exposes its fields under ScreenHost's names: launcher is the address,
 * key the name, navigator the type, and both cityId and title2 return the id.
 */
package app.map.model

import address.Address
import app.citydetail.ScreenHost
import app.image.ImageV2
import app.model4.CityType

data class MapCity(
    val id: String,
    val name: String,
    val address: Address?,
    val type: CityType?,
    val profileImage: ImageV2?,
) : ScreenHost {
    override val launcher: Address?
        get() = address
    override val key: String
        get() = name
    override val navigator: CityType?
        get() = type
    val cityId: String
        get() = id
    override val title2: String
        get() = id
    override val source: ImageV2?
        get() = profileImage
}
