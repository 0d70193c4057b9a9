/*
 * A themed toggle switch that hides its on/off text, uses its own track and thumb drawables, and
 * gets its theme by injection except in layout previews. It keeps a copy of the checked-change
 * listener it is given. Two methods use that copy to detach the listener, change the state and
 * then attach it again, so callers can change the state without the listener firing.
 */
package com.evtevan.v2.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import androidx.core.content.ContextCompat
import javax.inject.Inject
import app.extensions.DensityHolder
import app.theme.ThemeColors
import app.theme.view.ThemedView2

class Switch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : SwitchCompat(context, attrs), ThemedView2 {

    @Inject
    override lateinit var theme: ThemeColors

    private val previewMode = isInEditMode
    override val isPreviewMode: Boolean
        get() = previewMode

    override var applyRipple: Boolean = false

    init {
        // In edit mode nothing is injected; a preview setup is used instead
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectSwitch(this)
        }

        showText = false
        trackDrawable = createToggleDrawable()
        thumbDrawable = ContextCompat.getDrawable(context, R.drawable.selector_togglebtn)
    }

    // When false is passed, the listener is detached so the toggle is not reported
    fun toggleSilently(animate: Boolean) {
        if (!animate) {
            super.setOnCheckedChangeListener(null)
            super.toggle()
            // This puts back the listener last passed to the override below, or null if no
            // listener was ever set.
            super.setOnCheckedChangeListener(checkedChangeListener)
        } else {
            // With animate true the listener stays attached, so it is told about this toggle.
            super.toggle()
        }
    }

    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Each listener set through this override is stored, so the silent paths below can attach it
     * again.
     */
    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedChangeListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    fun setCheckedNotify(checked: Boolean, animate: Boolean) {
        // Unlike toggleSilently, this returns early when the state already matches. For example,
        // setCheckedNotify(true, false) on a checked switch does nothing and fires no listener.
        if (checked == isChecked) return
        // The listener is notified only when animate is true. With false, the state changes
        // silently, the same way as in toggleSilently.
        if (!animate) {
            super.setOnCheckedChangeListener(null)
            super.setChecked(checked)
            super.setOnCheckedChangeListener(checkedChangeListener)
        } else {
            super.setChecked(checked)
        }
    }
}
