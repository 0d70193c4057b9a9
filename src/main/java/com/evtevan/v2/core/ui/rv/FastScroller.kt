/*
 * Themed subclass of the library fast scroller that takes its bubble and handle color from the
 * theme and sets fixed auto-hide and touch behavior. In normal runs the theme is injected first
 * and only then read for the primary color, so injection must stay ahead of that assignment.
 */
package com.evtevan.v2.core.ui.rv

import android.content.Context
import android.util.AttributeSet
import com.evtevan.cities.CitiesApplication
import app.extensions.DensityHolder
import javax.inject.Inject
import app.theme.ThemeColors
import app.theme.view.ThemedView2

class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : eu.davidea.fastscroller.FastScroller(context, attrs, defStyle), ThemedView2 {

    @Inject
    override lateinit var theme: ThemeColors

    override var applyRipple = false

    override val isEditMode = this.isInEditMode

    init {
        // Layout previews skip dependency injection and only refresh the density values.
        if (isInEditMode)
            DensityHolder.refresh(context, null)
        else CitiesApplication.getInstance()
            .getAppComponent().injectFastScroller(this)

        this.bubbleAndHandleColor = colorPrimary

        this.setAutoHideEnabled(true)
        this.autoHideDelayInMillis = 1000
        this.handleAlwaysVisible = false
        this.ignoreTouchesOutsideHandle = false
        this.minimumScrollThreshold = 70
    }
}
