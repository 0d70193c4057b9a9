/*
 * Serves as an item adapter and as the CityListView that drives it, returning itself as that
 * view's adapter. It holds the listener that row holders take, plus a scroll state that is
 * restored once after the next update.
 */
package app.cardlist

import android.os.Parcelable
import app.citydetail.VHUCityItem as CityItem
import com.evtevan.v2.core.ui.rv.FastScroller
import app.validation.CityItemListener
import adapters.ItemAdapter
import items.AdapterItem

class CityListFragment(
    items: List<AdapterItem> = emptyList(),
    payload: Any? = null,
    animate: Boolean = true
) : ItemAdapter(items, payload, animate), CityListView {

    override val adapter: ItemAdapter = this

    override var listener: CityItemListener? = null
    override var savedState: Parcelable? = null

    override fun onPostUpdate() {
        super.onPostUpdate()
        // The state is restored after the update has been applied and then cleared, so later
        // updates keep the current scroll position.
        savedState?.run {
            recyclerView.layoutManager?.onRestoreInstanceState(this)
            this@CityListFragment.savedState = null
        }
    }

    /** Shows [cities], restoring [savedState] once they are bound. */
    fun applyCityItems(cities: List<CityItem>, savedState: Parcelable?) = setCityItems(cities, savedState)

    /**
     * Passes no saved state, which clears any state still waiting to be restored.
     */
    fun replaceItems(cities: List<CityItem>) = setCityItems(cities)

    /** Shows these rows again as they are, their api call over. */
    fun updateCity(items: List<CityItem>) = items.forEach { updateCity(it.entityId) }

    /** Lets [scroller] drag through this list. */
    fun attachScroller(scroller: FastScroller) {
        scroller.setRecyclerView(recyclerView)
    }

    /**
     * The bubble letter here comes from the city key, not the name, so "abc" gives "A". Rows that
     * are not cities get no bubble.
     */
    override fun onCreateBubbleText(position: Int): String? {
        val item = getItem(position)
        return if (item is CityItemModel) {
            item.item.cityData.key?.firstOrNull().toString().uppercase()
        } else {
            null
        }
    }
}
