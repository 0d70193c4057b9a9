/*
 * Base holder that makes a list row a CardHost, so CardStyler can style its root view with the
 * theme colors. bindCardLayout passes a CardLayout to CardStyler.bindCard. That calls back into
 * this applyStyle and on to CardStyler.applyCardStyle, so overriding applyStyle changes that path
 * for every bind.
 */
package app.ui.list

import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import app.theme.ThemeColors
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter

abstract class ThemedCardHolder(view: View,
                                adapter: FlexibleAdapter<IFlexible<*>>,
                                stickyHeader: Boolean = false)
    : AbstractThemedImageLoaderViewHolder(view, adapter, stickyHeader), CardHost {

    override val rootView: View = view
    /**
     * A getter, so themeV2 is read on each access. Some subclasses replace it with a value stored
     * once.
     */
    override val theme: ThemeColors  get()  = themeV2

    fun bindCardLayout(parameter: CardLayout) {
        CardStyler.bindCard(this, parameter)
    }

    /** The same, under the name the folder rows use. */
    fun setCardPosition(parameter: CardLayout) = bindCardLayout(parameter)

    override fun applyStyle(
        position: CardLayout.CardPosition,
        elevation: Int,
        cornerRadius: Int,
        paddings: CardLayout.AbsolutePaddings?
    ) {
        CardStyler.applyCardStyle(this, position, elevation, cornerRadius, paddings)
    }

    /** Listener setup under the name some rows give it, after the base setup. */
    override fun setupListeners() {
        super.setupListeners()
        setupCallbacks()
    }

    /**
     * A no-op hook that runs only after super.setupListeners() has returned.
     */
    open fun setupCallbacks() {}
}
