/*
 * Rounds the corners of a RecyclerView by clipping its drawing to a rounded-rectangle outline. The
 * view's ViewOutlineProvider reads cornerRadius every time the outline is rebuilt, so the setter
 * only needs to invalidate the outline.
 */
package com.evtevan.v2.core.ui.views.roundedlayouts.layouts

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import graphics.utils.dpToPxAsFloat

/** A list whose content is clipped to a rectangle with rounded corners (cornerRadius, in px). */
class RoundedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    /**
     * The default is 16 dp converted to pixels. Values set later are taken as pixels, with no
     * further conversion.
     */
    var cornerRadius: Float = 16.dpToPxAsFloat()
        set(value) {
            field = value
            // The outline is cached. Without this call, the new radius would not show until some
            // other change made the outline rebuild.
            invalidateOutline()
        }

    init {
        // The outline spans the view's current width and height. It is rebuilt after a resize or
        // after invalidateOutline, so the rounded shape follows the view's size.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        // Without this flag, the outline would only shape the shadow. With it, the rows are
        // clipped at the rounded corners.
        clipToOutline = true
    }
}
