/*
 * Shows one chip per interest and keeps each chip in step with the screen's state. submitInterests
 * replaces all chips with animation; each mark method finds a chip by its interest id and swaps in
 * a chip built from an edited copy. Because chips equal each other by id only, a swapped chip
 * counts as the same row, and shouldNotifyChange rebinds it when anything else differs. A holder
 * reads the adapter's listener at tap time, so the listener may be set after the chips are shown.
 */
package adapters

import android.view.View
import app.listing.UpdateType
import app.ui.binding.ChipBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.core.ui.views.button.Chip
import eu.davidea.flexibleadapter.items.IFlexible
import interests.InterestItem
import items.AbstractItem
import items.AdapterItem
import listeners.PostEditorOps
import translation.Translation
import translation.pickTranslation

/**
 * The interest chips of the interests screen. A tap goes to the screen's listener; the screen's
 * state then marks the chip pending, picked, unpicked or failed here.
 */
class InterestsAdapter(
    items: List<AdapterItem> = emptyList(),
    listeners: Any? = null,
    stableIds: Boolean = false
) : ItemAdapter(items, listeners, stableIds) {

    /**
     * Read by each chip's holder through its adapter; while it is null, taps are ignored.
     */
    private var interestsListener: PostEditorOps? = null

    fun setInterestsListener(listener: PostEditorOps?) {
        interestsListener = listener
    }

    fun submitInterests(interests: List<InterestItem>) = updateDataSet(interests.map { InterestChipItem(it) }, true)

    /**
     * Picking and dropping both only mark the chip pending; isSelected changes when markSelected
     * or markUnselected follows.
     */
    fun markSelecting(userInterestId: String) = change(userInterestId) { it.copy(isPending = true) }

    fun markUnselecting(userInterestId: String) = change(userInterestId) { it.copy(isPending = true) }

    fun markSelected(userInterestId: String) = change(userInterestId) { it.copy(isSelected = true, isPending = false) }

    fun markUnselected(userInterestId: String) = change(userInterestId) { it.copy(isSelected = false, isPending = false) }

    /** A pick or drop that failed leaves the chip as it was before the tap. */
    fun showError(userInterestId: String) = change(userInterestId) { it.copy(isPending = false) }

    /**
     * An id with no chip shown does nothing. Example: marking the chip at index 3 replaces it at
     * index 3 with a chip built from the edited copy of its interest.
     */
    private fun change(userInterestId: String, update: (InterestItem) -> InterestItem) {
        val index = currentItems.indexOfFirst { it is InterestChipItem && it.interest.id == userInterestId }
        if (index == -1) return
        val item = getItem(index) as InterestChipItem
        updateItem(index, InterestChipItem(update(item.interest)), UpdateType.UPDATE)
    }

    /** One interest as a chip: filled while picked, outlined otherwise, disabled while a change is pending. */
    class InterestChipItem(val interest: InterestItem) : AbstractItem<InterestChipItem.ChipViewHolder>() {

        override fun getLayoutRes(): Int = R.layout.chip

        override fun createViewHolder(view: View, adapter: FlexibleItemAdapter) = ChipViewHolder(view, adapter)

        override fun bindViewHolder(adapter: FlexibleItemAdapter, holder: ChipViewHolder, position: Int, payloads: MutableList<Any>) =
            holder.bind(interest)

        /**
         * Equal by id only, so the adapter keeps the row when only its state changes.
         */
        override fun equals(other: Any?): Boolean = other is InterestChipItem && other.interest.id == interest.id

        override fun hashCode(): Int = interest.id.hashCode()

        /**
         * Rebinds when the new interest differs from the old one in any field its equals compares.
         */
        override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean =
            newItem !is InterestChipItem || newItem.interest != interest

        class ChipViewHolder(view: View, adapter: FlexibleItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter) {

            private lateinit var chip: Chip
            private lateinit var interest: InterestItem

            override fun bindViews(view: View) {
                chip = ChipBinding.bind(view).root
            }

            /**
             * The handler reads interest on each tap, so it acts on the state of the latest bind.
             */
            override fun setupListeners() {
                chip.setOnClickListener {
                    val listener = (adapter as? InterestsAdapter)?.interestsListener
                    // A chip whose change is still pending ignores taps.
                    if (listener != null && !interest.isPending) {
                        if (interest.isSelected) listener.onInterestSelected(interest.userInterest)
                        else listener.onInterestDeselected(interest.userInterest)
                    }
                }
            }

            fun bind(item: InterestItem) {
                interest = item
                chip.text = item.userInterest.translations.filterIsInstance<Translation>().pickTranslation()
                chip.style = if (item.isSelected) Chip.Style.FILLED_ELEVATED else Chip.Style.OUTLINED
                // Disabling the chip while pending also blocks taps, as the check in the click
                // handler does.
                chip.isEnabled = !item.isPending
            }
        }
    }
}
