package app.cardlist

import android.os.Parcelable
import app.validation.CityItemListener
import adapters.ItemAdapter
import items.AdapterItem

class CityListFragment(
    items: List<AdapterItem> = emptyList(),
    payload: Any? = null,
    animate: Boolean = true
) : ItemAdapter(items, payload, animate), CityListView {

    /**
     * The fragment is its own adapter, so the CityListView defaults act on this list.
     */
    override val adapter: ItemAdapter = this

    override var listener: CityItemListener? = null
    override var savedState: Parcelable? = null

    override fun onPostUpdate() {
        super.onPostUpdate()
        // Restored once and then cleared, so later binds do not jump back to the old scroll
        // position.
        savedState?.run {
            recyclerView.layoutManager?.onRestoreInstanceState(this)
            this@CityListFragment.savedState = null
        }
    }

    override fun onCreateBubbleText(position: Int): String? {
        val item = getItem(position)
        return if (item is CityItemModel) {
            // For an empty name, firstOrNull() is null, so the bubble reads "NULL".
            item.item.cityData.key?.firstOrNull().toString().uppercase()
        } else {
            null
        }
    }
}
