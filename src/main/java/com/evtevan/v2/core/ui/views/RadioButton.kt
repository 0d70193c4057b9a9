/*
 * Themed radio button tinted with the primary color, or grey while disabled, that can change its
 * checked state without firing its listener. It keeps its own reference to the listener so that
 * silent changes can detach it, change state through the superclass and reattach it.
 */
package com.evtevan.v2.core.ui.views

import android.content.Context
import android.util.AttributeSet
import com.evtevan.cities.CitiesApplication
import app.extensions.DensityHolder
import graphics.utils.toColorStateList
import app.theme.ThemeColors
import app.theme.view.ThemedView2 as ThemedView
import javax.inject.Inject

class RadioButton : androidx.appcompat.widget.AppCompatRadioButton, ThemedView {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectRadioButton(this)
        }

        // Starts with the primary tint; only setEnabled switches it to grey.
        buttonTintList = colorPrimary.toColorStateList()
    }

    // region PROPERTIES

    @Inject
    override lateinit var theme: ThemeColors

    override val isEditMode: Boolean = isInEditMode

    override var applyRipple: Boolean = true

    // endregion

    private var checkedListener: OnCheckedChangeListener? = null

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        checkedListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        applyTint()
    }

    fun setCheckedNotify(checked: Boolean, notifyListener: Boolean) {
        // An unchanged state returns early, so neither path runs and no listener fires.
        if (checked == isChecked) return

        // With notifyListener false, checking an unchecked button runs setChecked with no listener
        // attached, then the saved one is restored.
        if (!notifyListener) {
            super.setOnCheckedChangeListener(null)
            super.setChecked(checked)
            super.setOnCheckedChangeListener(checkedListener)
        } else {
            super.setChecked(checked)
        }
    }

    fun toggleChecked(notifyListener: Boolean) {
        if (!notifyListener) {
            super.setOnCheckedChangeListener(null)
            // Platform RadioButton toggle only checks, so a checked button stays checked on either
            // path.
            super.toggle()
            super.setOnCheckedChangeListener(checkedListener)
        } else {
            super.toggle()
        }
    }

    private fun applyTint() {
        if (!isEnabled) {
            buttonTintList = colorGreyDisabled.toColorStateList()
        } else {
            buttonTintList = colorPrimary.toColorStateList()
        }
    }
}
