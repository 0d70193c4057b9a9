package app.feed2

import recycling.Recyclable
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import feed.model.Builder
import app.logging.LogFileManager
import app.theme.ThemeColors
import com.evtevan.cities.CitiesApplication
import adapters.FlexibleItemAdapter as ItemAdapter

sealed class ChildViewHolder(view: View, adapter: ItemAdapter, stickyHeader: Boolean? = false) :
    AbstractThemedImageLoaderViewHolder(view, adapter, stickyHeader == true), Recyclable {

    /** The model the holder shows; a holder names it vhu or childItem and overrides one. */
    open val vhu: Any? get() = null

    open val childItem: Any? get() = vhu

    // The holders' names for the setup steps: views, listeners, then colors.

    override fun bindViews(view: View) = initViews(view)

    open fun initViews(view: View) {}

    override fun setupListeners() {
        bindListeners()
        initListeners()
        setupCallbacks()
        attachListeners()
        bindData()
    }

    open fun bindListeners() {}

    open fun initListeners() {}

    open fun setupCallbacks() {}

    open fun attachListeners() {}

    open fun bindData() {}

    override fun applyTheme() {
        applyColors()
        updateBackground()
    }

    open fun applyColors() {}

    /** The theme under the names the holders read it by. */
    val themeColors: ThemeColors get() = themeV2

    @get:JvmName("getThemeByName")
    val Theme: ThemeColors get() = themeV2

    val colors: ThemeColors get() = themeV2


    /** Lets go of what the holder showed before it is bound again; most holders keep nothing. */
    open fun unbind() {}

    val childViews: MutableMap<Any, Pair<ViewGroup, RecyclerView.ViewHolder>> = mutableMapOf()

    /**
     * Each child view is detached before its holder enters the shared pool, because a pooled view
     * still attached to a parent cannot be added elsewhere. Clearing the map drops the recycled
     * holders.
     */
    override fun onRecycled() {
        super<Recyclable>.recycleChildViews()
        childViews.forEach {
            it.value.first.removeViewInLayout(it.value.second.itemView)
            adapter.getRecyclerView().recycledViewPool.putRecycledView(it.value.second)
        }
        childViews.clear()
    }
}
