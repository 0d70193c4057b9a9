/*
 * A checkbox that gets its theme by injection (or only refreshes density in the layout preview),
 * tints its button when it is built, and can change its checked state without firing the
 * registered listener. It keeps its own copy of the listener, and the silent methods detach it and
 * then reattach it around the state change.
 */
package com.evtevan.v2.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.evtevan.cities.CitiesApplication
import app.extensions.DensityHolder
import app.theme.ThemeColors
import themed.ColorThemed

class CheckBox : AppCompatCheckBox, ColorThemed {
    override lateinit var theme: ThemeColors
    override val inEditMode = isInEditMode
    override var applyRipple = true

    /**
     * Holds the last listener registered through the override below, so the silent methods can
     * reattach it after detaching it.
     */
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (inEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectCheckBox(this)
        }

        buttonTintList = createTintList()
    }

    fun setCheckedSilently(checked: Boolean, notifyListener: Boolean) {
        // Does nothing when the state already matches.
        if (checked != isChecked) {
            if (!notifyListener) {
                super.setOnCheckedChangeListener(null)
                super.setChecked(checked)
                super.setOnCheckedChangeListener(onCheckedChangeListener)
            } else {
                super.setChecked(checked)
            }
        }
    }

    /**
     * Unlike setCheckedSilently, this has no equality check, so every call flips isChecked.
     */
    fun toggleSilently(notifyListener: Boolean) {
        if (!notifyListener) {
            super.setOnCheckedChangeListener(null)
            super.toggle()
            super.setOnCheckedChangeListener(onCheckedChangeListener)
        } else {
            super.toggle()
        }
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
        super.setOnCheckedChangeListener(listener)
    }
}
