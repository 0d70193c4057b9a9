/*
 * Image view for one photo cell. In the layout editor it refreshes density and shows a drawable
 * background; otherwise it is injected. In both cases it copies circle, corner radius, placeholder
 * color and ripple settings from styled attributes into the base view's style options.
 */
package com.evtevan.v2.core.ui.views.image

import android.content.Context
import android.util.AttributeSet
import styleable.StyleableAttrs
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.extensions.DensityHolder
import graphics.utils.pxToDpFloat
import app.ui.images.BaseImageView

class PhotoView(context: Context, attrs: AttributeSet? = null) :
    BaseImageView(context, attrs) {

    init {
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
            setBackgroundResource(R.drawable.dr_ic_shield)
        } else {
            CitiesApplication.instance.appComponent.injectBaseImageView(this)
        }

        context.obtainStyledAttributes(attrs, StyleableAttrs.photoView).apply {
            try {
                style.options.setCircle(getBoolean(2, false))
                style.options.setCornerRadius(getDimension(1, 0f).pxToDpFloat())
                style.options.placeholderColor = getColor(0, 0xFFABABAB.toInt())
                applyRipple = getBoolean(3, false)
            } finally {
                // Recycling in finally returns the typed array even if a read throws.
                recycle()
            }
        }
        initStyle()
    }

    override fun initStyle() {}
}
