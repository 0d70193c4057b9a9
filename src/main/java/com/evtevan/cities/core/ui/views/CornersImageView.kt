/*
 * Shows an image clipped to a rounded rectangle, with the radius applied through the view outline.
 */
package com.evtevan.cities.core.ui.views

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import graphics.utils.dpToPxAsFloat

/** An image whose corners are rounded by cornerRadius (px). */
class CornersImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * Defaults to 8 dp converted to pixels.
     */
    var cornerRadius: Float = 8.dpToPxAsFloat()
        set(value) {
            field = value
            // Forces getOutline to run again; otherwise the old radius stays until the next
            // outline update.
            invalidateOutline()
        }

    init {
        // CENTER_CROP fills the whole view, so the rounded corners cut into the image rather than
        // into empty space.
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            // Uses the current width and height on each call, so a resized view keeps its rounded
            // corners.
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
        clipToOutline = true
    }
}
