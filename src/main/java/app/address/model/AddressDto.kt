package app.address.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO to represent an address
 *
 * @property label The label of the address: most of the time they are compact, e.g. Home or Office
 * @property location Geographical location of the address with the coordinates: longitude, latitude or elevation
 * @property timeZone IANA time zone of the address location, e.g. `Europe/Moscow`
 * @property number House/building number
 * @property addition Addition to address, e.g. additional number
 * @property country Country of the address
 * @property district e.g. Queens, Manhattan, Brooklyn, The Bronx, Staten Island
 * @property municipality Municipality of the address
 * @property neighborhood e.g. Upper East Side, Central Park
 * @property region Region of the address
 * @property subRegion Sub-region of the address
 */
@Serializable
@SerialName("com.evtevan.v2.features.address.data.model.AddressDTO")
data class AddressDto(
    val label: String,
    val location: Location,
    val timeZone: String = "Europe/Vienna",
    @SerialName("addressNumber") val number: String? = null,
    val addition: String? = null,
    val country: String? = null,
    val district: String? = null,
    val municipality: String? = null,
    val neighborhood: String? = null,
    val postalCode: String? = null,
    val region: String? = null,
    val street: String? = null,
    val subRegion: String? = null
) {

    /**
     * Geographical location of the [AddressDto] with the coordinates: longitude, latitude or elevation.
     *
     * @property coordinates The coordinates of the location: longitude and latitude, or with elevation.
     * @property type Type of the location, e.g. "Point".
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.address.data.model.AddressDTO.Location")
    data class Location(
        val coordinates: List<Double>,
        val type: String
    )

    /**
     * Replaces the generated data class toString. A property added to the constructor appears here
     * only if it is added by hand, while equals, hashCode and copy still cover it automatically.
     */
    override fun toString(): String {
        /**
         * Prints the name AddressDTO, not the Kotlin class name, and puts postalCode and street in
         * a different order from the constructor. Null optional fields print as "null". Location
         * uses its generated toString, e.g. Location(coordinates=[16.37, 48.21], type=Point).
         */
        return "AddressDTO(" +
                "label=$label, " +
                "location=$location, " +
                "timeZone=$timeZone, " +
                "number=$number, " +
                "addition=$addition, " +
                "country=$country, " +
                "district=$district, " +
                "municipality=$municipality, " +
                "neighborhood=$neighborhood, " +
                "postalCode=$postalCode, " +
                "region=$region, " +
                "street=$street, " +
                "subRegion=$subRegion" +
                ")"
    }
}
