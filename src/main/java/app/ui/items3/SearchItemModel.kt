/*
 * Drives the search header row. The holder registers itself as the search view's SearchInterface,
 * stores typed and cleared queries in the shared SearchQueryWrapper, and forwards them to the
 * searchInterface of a RippleTheme adapter. bindUpdate reads the wrapper back to show a hint line
 * and restore the query text. An UPDATE or CHANGE payload reapplies the color theme and ends the
 * animating state that onQueryTyped sets. All SearchItemModel instances compare equal, so changes
 * are found only through shouldNotifyChange.
 */
package app.ui.items3

import com.evtevan.cities.R
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.SearchHeaderBinding
import app.ui.theme.ThemeDrawables.CornerPosition
import app.ui.theme.ThemeDrawables
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import adapters.FlexibleItemAdapter as ItemAdapter
import ui.bonus.adapter.SearchQueryWrapper
import search.SearchInterface
import search.RippleTheme
import recycling.Recyclable
import app.listing.UpdateType
import listadapter.AdapterPayload
import items.AdapterItem
import items.BaseItem

class SearchItemModel(val item: SearchQueryWrapper) : BaseItem<SearchItemModel.SearchItemViewHolder>() {

    class SearchItemViewHolder(root: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(root, adapter, true), Recyclable, SearchInterface {


        lateinit var binding: SearchHeaderBinding
        lateinit var item: SearchQueryWrapper
        private var searchInterface: SearchInterface? = null

        /**
         * Restores the three backgrounds: top corners on the container, bottom corners on the
         * hint, solid on the search view.
         */
        override fun onRecycled() {
            binding.apply {
                container.background = ThemeDrawables.createCornerDrawable(theme, CornerPosition.TOP)
                hintText.background = ThemeDrawables.createCornerDrawable(theme, CornerPosition.BOTTOM)
                searchView.background = ThemeDrawables.createSolidDrawable(theme)
            }
        }

        /**
         * Both flags are set before forwarding; isAnimating is cleared by the next bind carrying
         * an UPDATE or CHANGE payload.
         */
        override fun onQueryTyped(query: String) {
            item.isAnimating = true
            item.isLoading = true
            searchInterface?.onQueryTyped(query)

        }

        override fun onSearchCleared() {
            // Clearing stores an empty query, so the next bind empties the search view.
            item.item = ""
            searchInterface?.onSearchCleared()
        }

        override fun onQueryUpdated(query: String) {
            // The query is only recorded here; nothing is forwarded.
            item.item = query
        }


        override fun bindViews(root: View) {
            binding = SearchHeaderBinding.bind(root)
            // Set at bind time, while searchInterface stays null until setupListeners, so earlier
            // callbacks update the wrapper but reach no one.
            binding.searchView.searchInterface = this
        }


        override fun setupListeners() {
            searchInterface =  (adapter as? RippleTheme)?.searchInterface
            // Passed to the search view as its minimum query length.
            binding.searchView.minQueryLength = 2
        }


        fun bindUpdate(updateObject: SearchQueryWrapper, payloads: MutableList<Any>) {
            this.item = updateObject
            binding.hintText.isVisible = (item.isNoSearchResults || item.isFollowingAllLoyaltySystems && item.isLoading)
            binding.hintText.setText(if (item.isNoSearchResults) R.string.no_search_results_title else R.string.still_searching_title)

            // The text is rewritten only when it differs, with the cursor placed at its end, so a
            // query being typed is not reset on every bind.
            if (binding.searchView.getQueryString() != item.item) {
                binding.searchView.setQueryText(item.item, item.item.length, false)
            }

            for (payload in payloads) {
                // Each matching payload repeats the theme call, so duplicates apply it twice.
                if (payload == UpdateType.UPDATE || payload == AdapterPayload.CHANGE) {
                    binding.searchView.applyColorTheme()
                    item.isAnimating = false
                }
            }
        }
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: SearchItemViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItem(adapter, holder, position, payloads)
    }

    fun bindItem(adapter: ItemAdapter, holder: SearchItemViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindUpdate(item, payloads)
    }

    override fun createViewHolder(root: View, adapter: ItemAdapter): SearchItemViewHolder {
        return SearchItemViewHolder(root, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.search_header

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchItemModel) return false
        return true
    }

    override fun hashCode(): Int {
        return SearchItemModel::class.java.hashCode()
    }


    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        if (other is SearchItemModel) {
            // Redraws when the query text differs, or when the new wrapper is animating and not
            // being edited.
            return (other.item.item != item.item) || (!other.item.isEditing && other.item.isAnimating)
        }
        return super.shouldNotifyChange(other)
    }


}
