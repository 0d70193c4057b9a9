package config

/**
 * A page of the user web site; AppEnvironment.buildUrl gives its address, with the digest token
 * that signs the user in there.
 */
sealed class WebLink {
    data class City(val cityId: String) : WebLink()
    data class Page(val pageId: String) : WebLink()
    data class PageAbout(val pageId: String) : WebLink()
    data class CreateEvent(val pageId: String) : WebLink()
    data class CreateArticle(val pageId: String) : WebLink()
    object GetPage : WebLink()
    data class WasteCalendar(val cityId: String, val areaId: String) : WebLink()

    companion object {
        /** The calendar of a waste area of an entity (the city), under the name the area sheet uses. */
        fun Entity(cityId: String, areaId: String): WebLink = WasteCalendar(cityId, areaId)
    }
    object AccountSettings : WebLink()
}
