package com.evtevan.cities.core.ui.adapter.items

import adapters.ItemAdapter
import android.view.View
import app.imaging.ImageLoader
import app.theme.ThemeColors
import app.ui.theme.ThemeDrawables
import com.evtevan.cities.CitiesApplication
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Base view holder of the list items. It receives the theme and image loader from the app
 * component, then binds its views, sets up its listeners and applies the theme, in that order.
 */
abstract class AbstractThemedImageLoaderViewHolder @JvmOverloads constructor(
    view: View,
    adapter: ItemAdapter,
    stickyHeader: Boolean = false
) : FlexibleViewHolder(view, adapter, stickyHeader) {

    lateinit var themeV2: ThemeColors

    lateinit var imageLoader: ImageLoader

    lateinit var themeDrawables: ThemeDrawables

    open val theme: ThemeColors
        get() = themeV2

    @Suppress("UNCHECKED_CAST")
    val adapter: ItemAdapter
        get() = mAdapter as ItemAdapter

    val parentAdapter: ItemAdapter
        get() = adapter

    init {
        CitiesApplication.instance.appComponent.injectThemedImageLoaderViewHolder(this)
        bindViews(view)
        setupListeners()
        onBindView()
        applyTheme()
    }

    protected abstract fun bindViews(view: View)

    /** Sets up the listeners once the views are bound; some holders name it bindCallbacks. */
    protected open fun setupListeners() = bindCallbacks()

    protected open fun bindCallbacks() {}

    /** Further setup once the views and listeners are in place; some holders name it onBind or onItemBound. */
    protected open fun onBindView() = onBind()

    protected open fun onBind() = onItemBound()

    protected open fun onItemBound() {}

    open fun applyTheme() {}

    /** Lets go of what the holder shows when its row is recycled. */
    open fun onViewRecycled() {}
}
