package listeners

import app.pagemodel.Page

/** Told when a page's check box in a filter list is ticked or cleared. */
interface CityCheckListener {

    fun onCityCheckChanged(page: Page.ServicedPage, checked: Boolean)
}
