package app.posteditor

import android.view.View

/** What a city's header card opens: its search, sharing, the city list, and its pages, services and events. */
interface PostEditorOps {
    fun openSearch(cityId: String)

    fun share(cityId: String, anchor: View)

    fun openAllCities()

    fun openPages(cityPageId: String)

    fun openServices(entityId: String)

    fun openEvents(entityId: String)

    fun openAllPages(entityId: String)

    fun openPage(cityId: String)
}
