/*
 * Builds an expandable FlexibleAdapter row that takes its colors, drawables and image loader from
 * the app component and then runs the subclass's setup hooks, always in the order inject,
 * bindViews, setupListeners, applyTheme.
 */
package com.evtevan.cities.core.ui.adapter.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.imaging.ImageLoader
import app.theme.ThemeColors
import app.ui.theme.ThemeDrawables
import com.evtevan.cities.CitiesApplication
import eu.davidea.viewholders.ExpandableViewHolder

/**
 * View holder of an expandable list item: the themed holder's steps on top of FlexibleAdapter's
 * expand and collapse on click.
 */
abstract class ExpandableThemeViewHolder @JvmOverloads constructor(
    view: View,
    adapter: ItemAdapter,
    stickyHeader: Boolean = false
) : ExpandableViewHolder(view, adapter, stickyHeader) {

    lateinit var themeV2: ThemeColors

    lateinit var imageLoader: ImageLoader

    lateinit var themeDrawables: ThemeDrawables

    /**
     * Subclasses may override this to supply other colors; by default it reads themeV2, which
     * throws if read before injection.
     */
    open val theme: ThemeColors
        get() = themeV2

    @Suppress("UNCHECKED_CAST")
    val adapter: ItemAdapter
        get() = mAdapter as ItemAdapter

    /**
     * These hooks run inside the base constructor, before a subclass's own property initializers
     * have run.
     */
    init {
        CitiesApplication.instance.appComponent.injectExpandableThemeViewHolder(this)
        bindViews(view)
        setupListeners()
        applyTheme()
    }

    protected abstract fun bindViews(view: View)

    protected open fun setupListeners() {}

    open fun applyTheme() {}
}
