/*
 * Shows a search bar row that keeps its query and loading flags in a mutable VhuSearchItem.
 * bindItem gets the same object the SearchItem holds, so the holder's writes to it are also seen
 * by that item's shouldNotifyChange. The holder registers itself as the search field's
 * SearchInterface. It stores each updated query, marks the item as animating and loading on each
 * typed query, and passes typed and cleared events to the adapter's searchInterface. A later bind
 * with an UPDATE or CHANGE payload hides the loading indicator and clears the animating flag.
 */
package ui.adapter.filter

import android.view.View
import app.extensions.setVisibleIf
import app.listing.UpdateType
import app.ui.binding.SearchBarBinding
import app.ui.theme.ThemeDrawables
import app.vhu.state.VhuSearchItem
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import search.RippleTheme
import search.SearchInterface
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AdapterItem
import items.BaseItem

class SearchItem(item: VhuSearchItem) : BaseItem<SearchItem.SearchViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.search_bar_filter

    private var item: VhuSearchItem

    init {
        this.item = item
    }

    /**
     * && binds tighter than ||, so any one of three cases rebinds: the query text differs, other
     * is animating while not loading, or other shows the empty state while isNoSearchResults is
     * false. For example, isLoading false with isAnimating() true gives true.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        if (other is SearchItem) {
            // Rebind when the query text differs or a loading / empty-state flag is pending
            return other.item.item != item.item
                    || !other.item.isLoading && other.item.isAnimating()
                    || !other.item.isNoSearchResults && other.item.isShowingEmptyState()
        }
        return super.shouldNotifyChange(other)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: SearchViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): SearchViewHolder {
        return SearchViewHolder(view, adapter)
    }

    /**
     * Any two SearchItem objects are equal, and hashCode hashes only the class to match.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        return if (obj !is SearchItem) false else true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    class SearchViewHolder : AbstractThemedImageLoaderViewHolder, Recyclable, SearchInterface {
        lateinit var binding: SearchBarBinding

        lateinit var item: VhuSearchItem
        private var searchListener: SearchInterface? = null

        constructor(view: View, adapter: ItemAdapter) : super(view, adapter, true) {}

        protected override fun bindViews(v: View) {
            binding = SearchBarBinding.bind(v)
            // Routes the field's callbacks to this holder, which then forwards them.
            binding.searchView.searchInterface = (this)
        }

        protected override fun setupListeners() {
            val listener = adapter
            // Null unless the adapter is a RippleTheme, and then typed and cleared events go
            // nowhere.
            searchListener = if (listener is RippleTheme) listener.searchInterface else null
            binding.searchView.minQueryLength = 2
        }

        override fun onSearchCleared() {
            // Empties the stored query before forwarding, so a later bind does not put the old
            // text back.
            item.item = ("")
            searchListener?.onSearchCleared()
        }

        fun bindItem(updateObject: VhuSearchItem, payloads: MutableList<Any>) {
            item = updateObject

            // The empty-state flag is recomputed from isNoSearchResults on every bind, so it never
            // lags behind it.
            if (item.isNoSearchResults) {
                item.setIsShowingEmptyState(true)
                binding.tvEmptySearch.setText(2131886237)
                binding.tvEmptySearch.setVisibleIf(true)
            } else {
                item.setIsShowingEmptyState(false)
                binding.tvEmptySearch.setVisibleIf(false)
            }
            // Writes the query into the field only when the field's text differs from the stored
            // one.
            if (binding.searchView.getQueryString() != item.item) {
                binding.searchView.setQueryText(item.item, item.item.length, false)
            }
            // Only UPDATE or CHANGE payloads hide the loading indicator and clear the animating
            // flag, so a bind without payloads leaves both as they were.
            if (!payloads.isEmpty()) {
                for (payload in payloads) {
                    when (payload) {
                        UpdateType.UPDATE, AdapterPayload.CHANGE -> {
                            binding.searchView.hideLoading()
                            item.setIsAnimating(false)
                        }
                    }
                }
            }
        }

        override fun onQueryTyped(actualQuery: String) {
            // Both flags are set before forwarding, which holds the loading state until a later
            // payload bind.
            item.setIsAnimating(true)
            item.setIsLoading(true)
            searchListener?.onQueryTyped(actualQuery)
        }

        override fun onQueryUpdated(actualQuery: String) {
            // Stores the text without forwarding it, and that stored text is what
            // shouldNotifyChange and bindItem compare against.
            item.item = (actualQuery)
        }

        /**
         * Rounds the frame's top corners and the empty-state text's bottom corners, and gives the
         * search field a solid background.
         */
        override fun applyTheme() {
            binding.frame.setBackground(
                theme.createCornerDrawable(ThemeDrawables.CornerPosition.TOP))
            binding.tvEmptySearch.setBackground(
                theme.createCornerDrawable(ThemeDrawables.CornerPosition.BOTTOM))
            binding.searchView.setBackground(
                theme.createSolid())
        }

    }
}

/** The frame around the search field. */
private val SearchBarBinding.frame get() = frameLayout
