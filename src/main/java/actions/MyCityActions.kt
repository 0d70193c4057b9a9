package actions

import android.view.View

/** What the My City screen opens from its city header and its pages. */
interface MyCityActions {

    fun openAllPages(cityId: String)

    fun openPageDetail(cityPageId: String)

    fun openMap(cityId: String)

    fun openEvents(cityId: String)

    fun openSearch(cityId: String)

    fun openCityDetails(cityId: String)

    fun openCitiesList()

    fun showCityMenu(cityId: String, anchor: View)

    /** Shows the header in full again and reloads the pages below it. */
    fun expandAndResetPager()
}
