package search.results.items

import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.R
import app.ui.binding.ProfileHeaderBinding
import graphics.utils.dpToPx
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.extensions.setGone
import feed.ScheduleEntry
import app.content.ScheduleItem
import listeners.ActionListener
import messages.Provider
import recycling.Recyclable
import search2.SearchResult
import app.cities.sections.FileViewHolder

/**
 * Sealed: subclasses must be in this package and module.
 */
sealed class ThemedItemViewHolder(
    view: View, adapter: FlexibleAdapter<IFlexible<*>>
) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

    protected lateinit var item: SearchResult
    /**
     * Keyed by file id; entries are only added, so each file is attached at most once per holder.
     */
    private val relatedHolders = mutableMapOf<String, Pair<ViewGroup, RecyclerView.ViewHolder>>()

    /**
     * Resolved once at construction; if the adapter is not a Provider, clicks do nothing.
     */
    protected val clickListener: ActionListener? = (adapter as? Provider)?.getPostClickListener()

    init {
        // A click before the first bind throws, because item is still uninitialised.
        view.setOnClickListener { clickListener?.onItemClicked(item.result) }
    }

    override fun applyTheme() {
    }

    fun createRelatedHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return adapter.onCreateViewHolder(parent, R.layout.items_photos_item)
    }

    fun bindRelated(parent: ViewGroup, postData: ScheduleItem) {
        val files = postData.items.filterIsInstance<ScheduleEntry.FileEntry>()
        files.mapIndexed { i, entry ->
            if (!relatedHolders.containsKey(entry.file.id)) {
                // A pooled view of the same layout is reused before a new one is inflated.
                val holder = adapter.recyclerView.recycledViewPool
                    .getRecycledView(R.layout.items_photos_item)
                    ?: createRelatedHolder(parent)

                holder.itemView.apply {
                    // Throws ClassCastException unless the view carries LinearLayout params.
                    val lp = layoutParams as LinearLayout.LayoutParams

                    lp.marginStart = dpToPx(8)
                    lp.marginEnd = dpToPx(8)
                    lp.topMargin = dpToPx(8)

                    // Only the last file gets a 16dp bottom margin, e.g. with three files indices
                    // 0 and 1 get 0 and index 2 gets 16dp; holders added earlier keep their old
                    // margin.
                    if (i == files.lastIndex) {
                        lp.bottomMargin = dpToPx(16)
                    } else {
                        lp.bottomMargin = 0
                    }

                    layoutParams = lp
                }

                (holder as? FileViewHolder)?.bind(entry.file, themeV2)

                // With children [A, B], the first file goes in at 0 ([F1, A, B]) and the next at 1
                // ([F1, F2, A, B]), so the original order is kept.
                relatedHolders[entry.file.id] = parent to holder
                // Insert ahead of the container's last two children
                parent.addView(holder.itemView, parent.childCount - 2)
            }
        }
    }

    fun styleHeader(headerBinding: ProfileHeaderBinding) {
        headerBinding.root.applyRipple = false
        headerBinding.rightLayout.applyRipple = false

        with(headerBinding.ivMore) { setGone() }
    }
}
