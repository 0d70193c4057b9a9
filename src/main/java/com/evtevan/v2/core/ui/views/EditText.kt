/*
 * Wraps the platform edit text so each selection change is logged and passed to an optional
 * listener as a range ordered from low to high. In the layout preview it only refreshes density;
 * otherwise it fills its theme through injection when built.
 */
package com.evtevan.v2.core.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.evtevan.cities.CitiesApplication
import app.extensions.DensityHolder
import listeners.SelectionChangedListener
import span.SpanRange
import app.theme.ThemeColors
import themed.ColorThemed
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

/**
 * EditText that reports selection changes to [selectionChangedListener].
 *
 */
class EditText(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs),
    ColorThemed {

    /**
     * Filled by the injection call in init outside edit mode; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var theme: ThemeColors

    override val inEditMode = isInEditMode

    override var applyRipple = true

    var selectionChangedListener: SelectionChangedListener? = null

    init {
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectEditText(this)
        }
    }

    /**
     *Listen to the cursor change
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        Timber.d("onSelectionChanged: $selStart, $selEnd")
        // The two ends may arrive in either order, e.g. start 7 and end 3 become SpanRange(3, 7);
        // with no listener set, the change is only logged.
        selectionChangedListener?.onRangeChanged(
            SpanRange(
                min(selStart, selEnd),
                max(selStart, selEnd)
            )
        )
    }

}
