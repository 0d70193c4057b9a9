package adapter

import actions.MyCityActions
import adapters.ItemAdapter
import android.view.View
import app.city2.CityConnectionStatusWrapper
import app.mycity.vhu.VHUMyCityHeader
import app.pagepost.ui.PostEditorOps
import app.vhu.items.ItemPlaceDetails
import app.ui.IntentLauncher
import cityactions.PostEditorProvider
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The user's connected cities, one header card each, for the My City screen's sideways list. The
 * cards' actions go to the screen: the favourite star opens the list of cities to choose the
 * primary one, the services row opens the city's services, the phone, website and address rows dial,
 * open the web page and the map of the city's page, and share opens the city's menu.
 */
class CityListAdapter : ItemAdapter(), PostEditorProvider {

    private var actions: MyCityActions? = null

    /** The screen that handles the cards' actions. */
    val cityActions: MyCityActions? get() = actions

    private val editorOps = object : PostEditorOps {
        override fun toggleFavorite() { actions?.openCitiesList() }
        override fun openMap(cityId: String) { actions?.openMap(cityId) }
        override fun call(cityId: String) { pageOf(cityId)?.phoneNumber?.let { IntentLauncher.dialPhone(recyclerView.context, it.number) } }
        override fun openWebsite(cityId: String) { pageOf(cityId)?.website?.let { IntentLauncher.openUrl(recyclerView.context, it) } }
        override fun sendEmail(cityId: String) { actions?.openCityDetails(cityId) }
        override fun openAddress(cityId: String) { pageOf(cityId)?.address?.let { IntentLauncher.openLocation(recyclerView.context, it.location) } }
        override fun openEvents(cityId: String) { actions?.openEvents(cityId) }
        override fun share(cityId: String, anchor: View) { actions?.showCityMenu(cityId, anchor) }
    }

    /** The page of the city whose card this is (the header names the city's id cityName), which holds its contact. */
    private fun pageOf(cityId: String) =
        currentItems.filterIsInstance<ItemPlaceDetails>().firstOrNull { it.item.cityName == cityId }?.item?.city?.cityPage

    fun setListener(listener: MyCityActions?) {
        actions = listener
    }

    override fun getEditorOps(): PostEditorOps = editorOps

    /** Shows one header card for each connection, in the given order. */
    fun setItems(connections: List<CityConnectionStatusWrapper>) =
        updateDataSet(connections.map { ItemPlaceDetails(VHUMyCityHeader(it)) })

    fun getItemAt(position: Int): IFlexible<*>? = getItem(position)
}
