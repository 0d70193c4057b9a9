package com.evtevan.cities.core.ui.adapter.items

import adapters.FlexibleItemAdapter as ItemAdapter
import android.graphics.drawable.Drawable
import android.view.View
import app.image3.ImageLoader
import app.logging.LogFileManager
import app.theme.ThemeColors
import app.ui.theme.ThemeDrawables
import com.evtevan.cities.CitiesApplication
import eu.davidea.viewholders.FlexibleViewHolder
import recycling.Recyclable
import recycling.ViewHolderUtils

/**
 * Base view holder of the list items. It receives the theme and image loader from the app
 * component, then binds its views, sets up its listeners and applies the theme, in that order.
 */
abstract class AbstractThemedImageLoaderViewHolder @JvmOverloads constructor(
    view: View,
    adapter: ItemAdapter,
    stickyHeader: Boolean = false
) : ThemedHolderFields(view, adapter, stickyHeader), Recyclable {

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
        injectDependencies()
        if (::themeV2.isInitialized) setThemeField(themeV2)
        bindViews(view)
        setupListeners()
        updateSelection()
        onBindView()
        applyTheme()
        tintIcon()
    }

    /** Takes what the row needs from its adapter (such as a selection listener) once the views are bound. */
    open fun updateSelection() {}

    /** Tints the row's icon in the theme's colour, after the theme is applied. */
    open fun tintIcon() = updateIconTint()

    /** The same tinting, under the names some holders use. */
    open fun updateIconTint() = clearTint()

    open fun clearTint() {}

    /** Drops what the row shows, so that it is drawn anew on its next bind. */
    open fun invalidate() {}

    /** Hands the holder its theme and image loader; a holder with an injector of its own overrides it. */
    protected open fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectThemedImageLoaderViewHolder(this)
    }

    /** Binds the row's views once; some holders name it onViewCreated. */
    protected open fun bindViews(view: View) = onViewCreated(view)

    protected open fun onViewCreated(view: View) {}

    /**
     * Sets up the listeners once the views are bound; some holders name it bindCallbacks,
     * bindClickListener, onAttachAdapter or setupChromeHandler.
     */
    protected open fun setupListeners() = bindCallbacks()

    protected open fun bindCallbacks() = bindClickListener()

    protected open fun bindClickListener() = onAttachAdapter()

    protected open fun onAttachAdapter() = setupChromeHandler()

    protected open fun setupChromeHandler() = resolveListener()

    /** Looks up the listener the row reports to; some holders name their listener setup so. */
    protected open fun resolveListener() {}

    /** Further setup once the views and listeners are in place; some holders name it onBind or onItemBound. */
    protected open fun onBindView() = onBind()

    protected open fun onBind() = onItemBound()

    protected open fun onItemBound() {}

    /** A fresh background for the item: the theme's ripple over white. */
    fun createBackgroundDrawable(): Drawable = theme.createRippleDrawableWithDefaults()

    /** Applies the theme's colours to the views; some holders name it applyTint. */
    open fun applyTheme() = applyTint()

    open fun applyTint() = applyBackgrounds()

    /** Gives the row's views their themed backgrounds. */
    open fun applyBackgrounds() = updateBackground()

    /** Sets the row's background in the theme; some holders name their theming so. */
    open fun updateBackground() {}

    /** The context of the row's view. */
    val context: android.content.Context
        get() = itemView.context

    /** The theme's drawable factory under the name some holders use. */
    val themeHelper: ThemeDrawables
        get() = themeDrawables

    /** The row's background in the theme: its ripple with the default colours. */
    fun getThemedBackground(): Drawable = ThemeColors.createRippleDrawableWithDefaults(theme)

    /** Lets go of what the holder shows when its row is recycled; some holders name it onUnbind. */
    open fun onViewRecycled() = onUnbind()

    open fun onUnbind() {}

    /** Unbinding for a reason the adapter gives; by default as [onUnbind]. */
    open fun onUnbind(reason: Int) = onUnbind()

    /** Tints the row by the given amounts; by default as [applyTint]. */
    open fun applyTint(invert: Int, factor: Int) = applyTint()

    /** The rounding of the row's corners, in pixels; square unless a holder rounds them. */
    open val cornerRadius: Float get() = 0f

    /** The log that the rows' impression trackers write to. */
    val logger: LogFileManager get() = CitiesApplication.instance.logger

    /** The row's position in its adapter. */
    fun itemPosition(): Int = bindingAdapterPosition

    /** Lets go of what the holder shows, as the shared recycling does. */
    fun recycle() = ViewHolderUtils.recycle(this)

    /** Lets go of what the row holds when it is unbound, as [onRecycled] does. */
    fun releaseResources() = onRecycled()

    /** The same release, under the name the place cards call when they are unbound. */
    fun cleanUp() = onRecycled()

    /** Has the adapter bind this row again, so it shows its item's current state. */
    fun refreshState() = ViewHolderUtils.refresh(this)
}
