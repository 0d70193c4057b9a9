package adapter

import actions.MyCityActions
import adapters.ItemAdapter
import android.view.View
import app.city2.CityConnectionStatusWrapper
import app.mycity.vhu.VHUMyCityHeader
import app.pagepost.ui.PostEditorOps
import app.vhu.items.ItemPlaceDetails
import cityactions.PostEditorProvider
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The user's connected cities, one header card each, for the My City screen's sideways list. The
 * cards' actions go to the screen: the favourite star opens the list of cities to choose the
 * primary one, the contact rows open the city's details, and share opens the city's menu.
 */
class CityListAdapter : ItemAdapter(), PostEditorProvider {

    private var actions: MyCityActions? = null

    /** The screen that handles the cards' actions. */
    val cityActions: MyCityActions? get() = actions

    private val editorOps = object : PostEditorOps {
        override fun toggleFavorite() { actions?.openCitiesList() }
        override fun openMap(cityId: String) { actions?.openMap(cityId) }
        override fun call(cityId: String) { actions?.openCityDetails(cityId) }
        override fun openWebsite(cityId: String) { actions?.openCityDetails(cityId) }
        override fun sendEmail(cityId: String) { actions?.openCityDetails(cityId) }
        override fun openAddress(cityId: String) { actions?.openCityDetails(cityId) }
        override fun openEvents(cityId: String) { actions?.openEvents(cityId) }
        override fun share(cityId: String, anchor: View) { actions?.showCityMenu(cityId, anchor) }
    }

    fun setListener(listener: MyCityActions?) {
        actions = listener
    }

    override fun getEditorOps(): PostEditorOps = editorOps

    /** Shows one header card for each connection, in the given order. */
    fun setItems(connections: List<CityConnectionStatusWrapper>) =
        updateDataSet(connections.map { ItemPlaceDetails(VHUMyCityHeader(it)) })

    fun getItemAt(position: Int): IFlexible<*>? = getItem(position)
}
