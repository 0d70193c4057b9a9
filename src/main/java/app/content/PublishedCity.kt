/*
 * Adapts a city's id, name and logo to the ScreenHost and PageInfo views, and several of their
 * properties return the same field under different names. A short label is built from the name
 * when the object is constructed. Options and style are mutable and are read through launcher and
 * navigator.
 */
package app.content

import acronym.AcronymData
import acronym.AcronymHelper
import address.Address
import app.citydetail.ScreenHost
import app.image.ImageV2
import app.model4.CityType
import vhu.relations.PageInfo

class PublishedCity(

    /**
     * Unique id of the city
     */
    val cityId: String, // "id-jfkjs-fgkjdf"

    /**
     * name of the city
     */
    private val cityName: String, // "Durham"

    /**
     * logo of the city
     */
    private val cityLogo: ImageV2?

) : ScreenHost, PageInfo {

    private val logo: ImageV2?
        get() = cityLogo

    /**
     * Computed once from cityName with length 3, together with the logo, so it stays fixed for the
     * life of the object.
     */
    private val label: AcronymData = AcronymData(buildLabel(null, cityName, 3), logo)

    var options: Address? = null

    var style: CityType? = null

    fun buildLabel(prefix: String?, text: String, length: Int): String {
        return AcronymHelper.buildAcronym(this, prefix, text, length)
    }

    override val navigator: CityType? get() = style

    override val component: AcronymData get() = label

    override val items: List<*> get() = emptyList<Any>()

    override val image: ImageV2? get() = logo

    override val name: String get() = cityName

    override val url: String get() = cityId

    override val title2: String get() = cityId

    override val key: String get() = cityName

    override val source: ImageV2? get() = cityLogo

    override val launcher: Address? get() = options

    /**
     * Only cityId, cityName and cityLogo count here. Options and style are left out of equals and
     * hashCode, so setting them changes neither equality nor the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublishedCity) return false

        if (cityId != other.cityId) return false
        if (cityName != other.cityName) return false
        if (cityLogo != other.cityLogo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cityId.hashCode()
        result = 31 * result + cityName.hashCode()
        result = 31 * result + (cityLogo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PublishedCity(" +
                "cityId=$cityId, " +
                "cityName=$cityName, " +
                "cityLogo=$cityLogo" +
                ")"
    }

}
