package com.evtevan.v2.core.ui.views.acronym

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import acronym.ComponentProvider
import app.imaging.ImageLoader
import app.theme.ThemeColors
import com.bumptech.glide.Glide
import com.evtevan.cities.CitiesApplication

/**
 * A round badge for a page, city or user: its image when it has one, else its acronym in the
 * theme's colours.
 */
class AcronymView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    lateinit var themeColors: ThemeColors
    lateinit var imageLoader: ImageLoader

    private var acronym: String = ""
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        if (!isInEditMode) {
            CitiesApplication.getInstance().appComponent.injectAcronymView(this)
        }
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
        }
        clipToOutline = true
    }

    /** Shows the provider's image, or its acronym while it has none; null clears the badge. */
    /** The image the view shows, null while it shows the acronym alone. */
    var shownImage: app.image.ImageV2? = null
        private set

    fun setAcronym(provider: ComponentProvider?) {
        val data = provider?.component
        acronym = data?.acronym.orEmpty()
        val image = data?.image
        shownImage = image
        if (image != null) {
            // A stored image is served by the image service, by its storage address's bucket and key.
            Glide.with(this).load(imageLoader.buildS3Url(image.url)).into(this)
        } else {
            Glide.with(this).clear(this)
            setImageDrawable(null)
        }
        invalidate()
    }

    /** A user's badge; with neither image nor acronym it shows the placeholder drawable. */
    fun setUser(provider: ComponentProvider?, placeholderRes: Int) {
        setAcronym(provider)
        if (provider?.component?.image == null && acronym.isEmpty()) setImageResource(placeholderRes)
    }

    /** The badge's image view, which is this view itself. */
    val imageView: AcronymView
        get() = this

    fun setAcronymSource(provider: ComponentProvider?) = setAcronym(provider)

    fun bind(provider: ComponentProvider?) = setAcronym(provider)

    fun setPage(provider: ComponentProvider?) = setAcronym(provider)

    fun setup(provider: ComponentProvider?) = setAcronym(provider)

    fun showAcronym(provider: ComponentProvider?) = setAcronym(provider)

    override fun onDraw(canvas: Canvas) {
        if (drawable == null && acronym.isNotEmpty()) {
            val radius = minOf(width, height) / 2f
            if (this::themeColors.isInitialized) {
                circlePaint.color = themeColors.primaryColor
                textPaint.color = themeColors.onPrimaryColor
            }
            canvas.drawCircle(width / 2f, height / 2f, radius, circlePaint)
            textPaint.textSize = radius * 0.8f
            val baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(acronym, width / 2f, baseline, textPaint)
        } else {
            super.onDraw(canvas)
        }
    }
}
