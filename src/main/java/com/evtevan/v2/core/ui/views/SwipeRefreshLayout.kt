/*
 * A pull-to-refresh layout that gets its theme colors by injection, except in layout previews,
 * where it only refreshes density. It sets the spinner colors from colorPrimary once, during
 * construction.
 */
package com.evtevan.v2.core.ui.views

import android.content.Context
import android.util.AttributeSet
import com.evtevan.cities.CitiesApplication
import javax.inject.Inject
import app.extensions.DensityHolder
import app.theme.ThemeColors
import app.theme.view.ThemedView2

class SwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs), ThemedView2 {

    @Inject
    override lateinit var theme: ThemeColors

    /**
     * This is captured once when the view is built, so isPreviewMode returns that same value for
     * the view's whole life.
     */
    private val previewMode = isInEditMode
    override val isPreviewMode: Boolean
        get() = previewMode

    override var applyRipple: Boolean = true

    init {
        // In edit mode nothing is injected; a preview setup is used instead
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectSwipeRefreshLayout(this)
        }
        // The color is read once here, so a later theme change does not recolor the spinner unless
        // this call is made again.
        setColorSchemeColors(colorPrimary)
    }
}
