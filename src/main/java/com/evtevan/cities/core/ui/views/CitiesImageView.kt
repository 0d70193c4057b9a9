/*
 * An image view that injects its loader and mapper when created, copies the CitiesImageView XML
 * attributes into its style's image options, and passes every image, URI or collection it is given
 * to the loader with those options. Each instance starts with its own DefaultStyle, and the show
 * methods read that style's options at the moment they are called.
 */
package com.evtevan.cities.core.ui.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.evtevan.cities.CitiesApplication
import graphics.utils.pxToDp
import graphics.utils.pxToDpFloat
import app.image3.ImageLoader
import app.images.ImageCollection
import javax.inject.Inject
import app.album.mapper.MediaItemMapper
import app.model.image.ImageItem
import styleable.StyleableAttrs

class CitiesImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var imageDataDomainMapper: MediaItemMapper

    /**
     * Replacing the style after construction drops the attribute values applied in init, because
     * they were written into the earlier style's options object.
     */
    var style: Style = DefaultStyle()

    class DefaultStyle : Style2 {
        override val options: ImageLoader.ImageOptions = ImageLoader.ImageOptions()
    }

    interface Style {
        val options: ImageLoader.ImageOptions
    }

    /** The style of the themed image views. */
    interface Style2 : Style

    /** A bitmap transformation that an image view applies to what it loads. */
    abstract class CitiesImageTransformation : BitmapTransformation()

    init {
        /**
         * Injection runs in init so the lateinit fields are set before any show call; if the
         * component leaves imageLoader unset, the first show call throws.
         */
        CitiesApplication.instance.appComponent.injectCitiesImageView(this)

        // Load attributes
        val a = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.CitiesImageView, 0, 0
        )

        /**
         * Each index is applied only when the attribute is present, so the options keep their
         * defaults otherwise. Stroke width is read as whole pixels and corner radius as a float,
         * and each then goes through its px-to-dp conversion.
         */
        try {
            if (a.hasValue(5)) {
                style.options.setCircular(
                    a.getBoolean(5, false)
                )
            }
            if (a.hasValue(2)) {
                style.options.setCircularWithStroke(
                    a.getBoolean(2, false)
                )
            }
            if (a.hasValue(4)) {
                style.options.setCircularStrokeColor(
                    a.getResourceId(4, 0)
                )
            }
            if (a.hasValue(3)) {
                style.options.setCircularStrokeWidth(
                    a.getDimensionPixelSize(3, 0)
                        .pxToDp()
                )
            }
            if (a.hasValue(1)) {
                style.options.setRoundedCornerRadius(
                    a.getDimension(1, 0F)
                        .pxToDpFloat()
                )
            }
            if (a.hasValue(0)) {
                style.options.placeholderColor =
                    a.getColor(0, 0xABABAB)
            }
        } finally {
            // Recycling in finally releases the TypedArray even when a setter throws.
            a.recycle()
        }
    }

    fun showImage(image: ImageItem) {
        imageLoader.loadImage(this, image, style.options)
    }

    /** [showImage] under the name the image tiles call. */
    fun setImage(image: ImageItem) = showImage(image)

    fun showUri(uri: Uri) {
        imageLoader.loadUri(this, uri, style.options)
    }

    /** [showItem] under the name the page rows call. */
    fun loadImage(item: ImageCollection) = showItem(item)

    /** Shows a profile's picture: its collection's cover. */
    fun setProfile(profile: ImageCollection) = showItem(profile)

    /** [showItem] under the name the check rows call. */
    fun bind(item: ImageCollection) = showItem(item)

    /**
     * Collections load through loadCover, and loadImage, setProfile and bind all route here.
     */
    fun showItem(item: ImageCollection) {
        imageLoader.loadCover(this, item, style.options)
    }
}
