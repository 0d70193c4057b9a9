package search.results.items

import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.R
import app.ui.binding.ProfileHeaderBinding2
import graphics.utils.dpToPx
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.extensions.setGone
import app.content.ItemEntity as ScheduleEntry
import app.content.ScheduleItem
import listeners.ActionListener
import listeners.Provider
import recycling.Recyclable
import search2.SearchResult
import app.cities.sections.FileViewHolder

/**
 * Sealed: subclasses must be in this package and module.
 */
sealed class ThemedItemViewHolder<T : Any>(
    view: View, adapter: FlexibleAdapter<IFlexible<*>>, stickyHeader: Boolean? = null
) : AbstractThemedImageLoaderViewHolder(view, adapter, stickyHeader == true), Recyclable {

    protected lateinit var item: T

    /** Colours of the result cards. */
    protected val palette = Palette
    /**
     * Keyed by file id; each file is attached at most once per holder, and files no longer bound are removed.
     */
    private val relatedHolders = mutableMapOf<Any, Pair<ViewGroup, RecyclerView.ViewHolder>>()

    /**
     * Resolved once at construction; if the adapter is not a Provider, clicks do nothing.
     */
    protected val clickListener: ActionListener? = (adapter as? Provider)?.getPostClickListener()

    init {
        // A click before the first bind throws, because item is still uninitialised.
        view.setOnClickListener { (item as? SearchResult)?.let { clickListener?.onItemClicked(it.result) } }
    }

    override fun applyTheme() {
    }

    override fun bindViews(view: View) = initViews(view)

    /** Binds the row's views once; some holders name it onViewBound. */
    protected open fun initViews(view: View) = onViewBound(view)

    protected open fun onViewBound(view: View) {}

    /** Shows the row's content; ResultItem hands it its content. */
    open fun bindItem(item: T, payloads: List<Any>) = bind(item, payloads)

    /** The adapter's payloads, which may hold nulls; those carry nothing to show. */
    @JvmName("bindItemPayloads")
    fun bindItem(item: T, payloads: MutableList<Any?>) = bindItem(item, payloads.filterNotNull())

    open fun bind(item: Any, payloads: List<Any>) {}

    @JvmName("currentItem")
    fun getItem(): T = item

    @JvmName("updateItem")
    fun setItem(value: T) {
        item = value
    }

    fun createRelatedHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return adapter.onCreateViewHolder(parent, R.layout.items_photos_item)
    }

    fun bindRelated(parent: ViewGroup, postData: ScheduleItem) {
        val files = postData.items.filterIsInstance<ScheduleEntry.FileEntity>()
        val ids: List<Any> = files.map { it.file.id }
        relatedHolders.keys.filter { it !in ids }.forEach { id ->
            relatedHolders.remove(id)?.let { (group, old) -> group.removeView(old.itemView) }
        }
        files.mapIndexed { i, entry ->
            if (!relatedHolders.containsKey(entry.file.id)) {
                // A pooled view of the same layout is reused before a new one is inflated.
                val holder = adapter.recyclerView.recycledViewPool
                    .getRecycledView(R.layout.items_photos_item)
                    ?: createRelatedHolder(parent)

                holder.itemView.apply {
                    // Pooled views carry list params, so those are copied into LinearLayout params.
                    val lp = (layoutParams as? LinearLayout.LayoutParams)
                        ?: LinearLayout.LayoutParams(layoutParams)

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

    fun styleHeader(headerBinding: ProfileHeaderBinding2) {
        headerBinding.root.applyRipple = false
        headerBinding.rightLayout.applyRipple = false

        with(headerBinding.ivMore) { setGone() }
    }
}

/** The header's overflow ("more") icon, which read-only rows hide. */
val ProfileHeaderBinding2.ivMore
    get() = secondIcon

/** Styles a result row's header: no ripple, and no overflow icon. */
fun ProfileHeaderBinding2.styleHeader() {
    root.applyRipple = false
    rightLayout.applyRipple = false
    ivMore.setGone()
}
