/*
 * Loads images into ImageViews through Glide, from drawable resources, URIs, URL strings, image
 * items or image collections. Each public method passes control to one of the private loaders, or
 * to loadPlaceholder. Those loaders build RequestOptions with a placeholder (a started progress
 * indicator or none) and an error drawable. They then add a MultiTransformation list that ends in
 * OptionsTransformation, built from the per-call ImageOptions, and start Glide only when the
 * view's context passes canShowUi(). Collections resolve to one ImageItem, whose resized variant
 * is picked by the width from getViewWidth. A missing item, empty key or empty url falls back to
 * loadPlaceholder, which loads the shared errorDrawable itself.
 */
package app.image3

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.theme.ThemeColors
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.MultiTransformation
import app.extensions.canShowUi
import app.images.ImageCollection
import app.model.image.ImageItem
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import app.ui.theme.ThemeDrawables
import glide.ext.CropTransformation
import transformations.OptionsTransformation

/**
 * One errorDrawable is built per loader, so every request through the same loader shares that
 * instance as its error image.
 */
class ImageLoader(
    private val context: CitiesApplication,
    private val themes: ThemeDrawables
) {
    private val errorDrawable: Drawable
    init {
        // mutate() gives this drawable its own state, so setting its colour filter does not change
        // other uses of placeholder_error.
        val errorImagePlaceholder =
            ContextCompat.getDrawable(context, R.drawable.placeholder_error)?.mutate().apply {
                this?.colorFilter =
                    PorterDuffColorFilter(themes.getColor(R.color.md_white_1000), PorterDuff.Mode.DST)
            }
        // The placeholder is layered over a solid md_white_1000 ColorDrawable, so the error image
        // always has an opaque background.
        errorDrawable = LayerDrawable(arrayOf(
            ColorDrawable(themes.getColor(R.color.md_white_1000)), errorImagePlaceholder))
    }

    /**
     * Returns null when inactive, which leaves the request with no placeholder. When active, it is
     * started here because CircularProgressDrawable only animates after start(). onPrimaryColor
     * picks the R.color.primary resource colour over the theme's primaryColor, applied with
     * SRC_IN.
     */
    fun createIndicator(active: Boolean, onPrimaryColor: Boolean): CircularProgressDrawable? = if (active) {
        CircularProgressDrawable(context).apply {
            strokeWidth = context.resources.getDimension(R.dimen.dp_1_5)
            centerRadius = context.resources.getDimension(R.dimen.dp_12)
            colorFilter = PorterDuffColorFilter(
                if (onPrimaryColor) ContextCompat.getColor(context, R.color.primary) else themes.primaryColor,
                PorterDuff.Mode.SRC_IN
            )
            start()
        }
    } else null

    // Falls back to the shared error drawable when no error resource is set.
    private fun applyErrorDrawable(options: ImageOptions, requestOptions: RequestOptions) {
        // error(it) returns the options, so the let is non-null exactly when errorResId is set,
        // and only a null errorResId reaches errorDrawable. A fresh RequestOptions is changed in
        // place, so the result is not kept.
        if (options.errorResId?.let { requestOptions.error(it) } == null) {
            requestOptions.error(errorDrawable)
        }
    }

    /**
     * Mutable per-request settings. Every setter returns the same instance so calls chain, and
     * aliases such as setCircle, placeholder or cornerRadius write the same field as their
     * counterpart.
     */
    class ImageOptions {
        var placeholderResId: Int = 0
        val loadingIndicator: CircularProgressDrawable? = null
        var showLoadingIndicator: Boolean = false
        var errorResId: Int? = null
        val transformation: BitmapTransformation? = CenterCrop()
        var listener: RequestListener<Drawable>? = null
            /**
             * Set only through withListener or listener(). Passing null to listener() clears it,
             * and the loaders hand it to Glide as is.
             */
            private set
        var circleCrop: Boolean = false
        var placeholderColor: Int = 0xABABAB
        var thumbnailMultiplier: Float = 0f

        // The shape settings that the image views read from their layout attributes.
        var stroked: Boolean = false
        var strokeColorRes: Int = 0
        var filled: Boolean = false
        var strokeWidth: Float = 0f
        var strokeColor: Int = 0
        var cornerRadiusDp: Float = 0f

        fun setCircular(circular: Boolean) = apply { circleCrop = circular }
        fun setCircle(circle: Boolean) = setCircular(circle)
        fun setCircularWithStroke(withStroke: Boolean) = apply { stroked = withStroke }
        fun setCircularStrokeColor(colorRes: Int) = apply { strokeColorRes = colorRes }
        /**
         * Whole dp become a Float in strokeWidth, e.g. 2 becomes 2.0f.
         */
        fun setCircularStrokeWidth(widthDp: Int) = apply { strokeWidth = widthDp.toFloat() }
        fun setRoundedCornerRadius(radiusDp: Float) = apply { cornerRadiusDp = radiusDp }
        fun setCornerRadius(radiusDp: Float) = setRoundedCornerRadius(radiusDp)
        fun cornerRadius(radiusDp: Int) = setRoundedCornerRadius(radiusDp.toFloat())

        fun withPlaceholder(resId: Int) = apply { placeholderResId = resId }
        fun placeholder(resId: Int) = withPlaceholder(resId)
        fun withError(resId: Int) = apply { errorResId = resId }
        fun withListener(listener: RequestListener<Drawable>) = apply { this.listener = listener }
        fun listener(listener: RequestListener<Drawable>?) = apply { this.listener = listener }
        fun withShowLoadingIndicator(show: Boolean) = apply { showLoadingIndicator = show }

        /** Whether a collection's image is cut to the view's width (see [load] with an index). */
        var cropped: Boolean = false
        fun setCropped(cropped: Boolean) = apply { this.cropped = cropped }

        companion object
    }

    /**
     * A set loadingIndicator wins. Otherwise showLoadingIndicator chooses between a new started
     * indicator and null, so no two requests share a created indicator.
     */
    private fun placeholderOf(options: ImageOptions) =
        options.loadingIndicator ?: createIndicator(options.showLoadingIndicator, false)

    private fun loadDrawableResource(
        ivImage: ImageView,
        drawable: Int,
        options: ImageOptions,
    ) {
        // A resource gets only OptionsTransformation; options.transformation is not added here.
        val requestOptions = RequestOptions()
            .placeholder(placeholderOf(options))
            .apply { applyErrorDrawable(options, this) }

        val transformations = mutableListOf<com.bumptech.glide.load.Transformation<Bitmap>>().apply {
            add(OptionsTransformation(options, ivImage.context))
        }
        // MultiTransformation applies the list in order, and transform() changes requestOptions in
        // place, which is why its result is dropped.
        requestOptions.transform(MultiTransformation(transformations))

        // The options are built first, but Glide starts only when canShowUi() holds. Otherwise the
        // view keeps what it showed and the listener is never called.
        if (!ivImage.context.canShowUi()) return
        Glide.with(ivImage).load(drawable).apply(requestOptions).listener(options.listener).into(ivImage)
    }

    private fun loadUriInternal(
        ivImage: ImageView,
        uri: Uri,
        options: ImageOptions
    ) {
        val requestOptions = RequestOptions().placeholder(placeholderOf(options))
            .apply { applyErrorDrawable(options, this) }

        val transformations =
            mutableListOf<com.bumptech.glide.load.Transformation<Bitmap>>().apply {
                // options.transformation runs before OptionsTransformation, so the latter receives
                // the already transformed bitmap; a null transformation is skipped.
                options.transformation?.let { add(it) }
                add(OptionsTransformation(options, ivImage.context))
            }
        requestOptions.transform(MultiTransformation(transformations))

        if (!ivImage.context.canShowUi()) return

        Glide.with(ivImage).load(uri).listener(options.listener).apply(requestOptions).into(ivImage)
    }

    private fun loadCropped(
        ivImage: ImageView,
        imageSizeProvider: CropTransformation.CropSizeProvider,
        options: ImageOptions,
    ) {
        val requestOptions = RequestOptions().placeholder(placeholderOf(options))
            .apply { applyErrorDrawable(options, this) }

        val transformations = mutableListOf<com.bumptech.glide.load.Transformation<Bitmap>>().apply {
            // CropTransformation runs first, cutting by the size provider, so
            // options.transformation and OptionsTransformation work on that cut result.
            add(CropTransformation(imageSizeProvider))
            options.transformation?.let { add(it) }
            add(OptionsTransformation(options, ivImage.context))
        }

        requestOptions.transform(MultiTransformation(transformations))
        if (!ivImage.context.canShowUi()) return

        // The model is the provider's key string, so Glide loads by that key rather than by the
        // ImageItem.
        Glide
            .with(ivImage)
            .load(imageSizeProvider.getKey())
            .listener(options.listener)
            .apply(requestOptions)
            .into(ivImage)
    }

    private fun loadByKey(
        ivImage: ImageView,
        imageSizeProvider: CropTransformation.CropSizeProvider,
        options: ImageOptions) {
        // The same pipeline as loadCropped without the CropTransformation step, used for
        // width-picked resized items.
        val requestOptions = RequestOptions().placeholder(placeholderOf(options))
            .apply { applyErrorDrawable(options, this) }

        val transformations =
            mutableListOf<com.bumptech.glide.load.Transformation<Bitmap>>().apply {
                options.transformation?.let { add(it) }
                add(OptionsTransformation(options, ivImage.context))
            }
        requestOptions.transform(MultiTransformation(transformations))

        if (!ivImage.context.canShowUi()) return

        Glide.with(ivImage).load(imageSizeProvider.getKey()).listener(options.listener).apply(requestOptions).into(ivImage)
    }

    fun loadPlaceholder(ivImage: ImageView, options: ImageOptions) {
        // No error drawable is set because the model is errorDrawable itself. CenterInside keeps
        // it whole inside the view instead of cropping it.
        val requestOptions = RequestOptions().placeholder(placeholderOf(options))
        val transformations = mutableListOf<Transformation<Bitmap>>().apply {
            add(CenterInside())
            add(OptionsTransformation(options, ivImage.context))
        }
        requestOptions.transform(MultiTransformation(transformations))

        if (!ivImage.context.canShowUi()) return

        Glide.with(ivImage).load(errorDrawable).listener(options.listener).apply(requestOptions).into(ivImage)
    }

    private fun loadUrlWithFade(
        ivImage: ImageView,
        key: String,
        options: ImageOptions,
    ) {
        // Only OptionsTransformation runs here, and downsample(CENTER_INSIDE) decodes the source
        // no larger than needed to fit inside the view.
        val requestOptions = RequestOptions().placeholder(placeholderOf(options))
            .apply { applyErrorDrawable(options, this) }

        val transformations = mutableListOf<Transformation<Bitmap>>().apply {
            add(OptionsTransformation(options, ivImage.context))
        }
        requestOptions.transform(MultiTransformation(transformations))

        if (!ivImage.context.canShowUi()) return

        Glide
            .with(ivImage)
            .load(key)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .listener(options.listener)
            .apply(requestOptions)
            .into(ivImage)
    }

    private fun loadKeyWithFade(
        ivImage: ImageView,
        imageSizeProvider: CropTransformation.CropSizeProvider,
        options: ImageOptions,
    ) {
        // The same pipeline as loadUrlWithFade, but the url comes from the provider's key.
        val requestOptions = RequestOptions().placeholder(placeholderOf(options))
            .apply { applyErrorDrawable(options, this) }

        val transformations = mutableListOf<Transformation<Bitmap>>().apply {
            add(OptionsTransformation(options, ivImage.context))
        }
        requestOptions.transform(MultiTransformation(transformations))

        if (!ivImage.context.canShowUi()) return

        Glide
            .with(ivImage)
            .load(imageSizeProvider.getKey())
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .listener(options.listener)
            .apply(requestOptions)
            .into(ivImage)
    }

    /**
     * Returns pixels. Before layout, width and measuredWidth are 0, so a fixed layout width such
     * as 320 px is used. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and give 0.
     */
    fun getViewWidth(view: View): Int = if (view.width != 0) view.width else {
        if (view.measuredWidth != 0) view.measuredWidth else {
            val lp = view.layoutParams.width
            if (lp >= 0) lp else 0
        }
    }

    @JvmOverloads
    fun loadCover(ivImage: ImageView, item: ImageCollection, options: ImageOptions = ImageOptions()) {
        // The width is read at call time, so a view not yet laid out passes its layout-param width
        // or 0 to the pick. A null cover gives the placeholder, but a null pick from a present
        // cover throws through !! instead of falling back.
        val maxWidth = getViewWidth(ivImage)
        item.getCover()?.let {
            loadCropped(ivImage, it.pickResizedBySubimage(maxWidth)!!, options)
        }?: loadPlaceholder(ivImage, options)
    }

    /**
     * Loads the collection's image at [index], or its cover when it has none there; cut to the
     * view's width when the options say cropped.
     */
    fun load(ivImage: ImageView, item: ImageCollection, index: Int, options: ImageOptions) {
        // getOrNull sends a negative or too-large index, or a null images list, to the cover and
        // then to the placeholder. For example, index 5 of 3 images loads the cover. The return
        // yields loadPlaceholder's Unit.
        val image = item.images?.getOrNull(index) ?: item.getCover() ?: return loadPlaceholder(ivImage, options)
        if (options.cropped) {
            // Cropped loads a width-picked subimage through loadCropped. Otherwise loadImage loads
            // the item by its own key with no crop step.
            loadCropped(ivImage, image.pickResizedBySubimage(getViewWidth(ivImage))!!, options)
        } else {
            loadImage(ivImage, image, options)
        }
    }

    /**
     * Works like loadCover, but resolves getOriginal() instead of the cover.
     */
    fun loadOriginal(ivImage: ImageView, item: ImageCollection, options: ImageOptions = ImageOptions()) {
        val maxWidth = getViewWidth(ivImage)
        item.getOriginal()?.let {
            loadCropped(ivImage, it.pickResizedBySubimage(maxWidth)!!, options)
        }?: loadPlaceholder(ivImage, options)
    }

    fun loadImage(ivImage: ImageView, image: ImageItem, options: ImageOptions) {
        // TextUtils.isEmpty treats null and "" alike, so either key shows the placeholder. The
        // ImageItem itself is the size provider, so its own key is loaded, not a width-picked
        // variant.
        if (!TextUtils.isEmpty(image.getKey())) {
            loadKeyWithFade(ivImage, image, options)
        } else {
            loadPlaceholder(ivImage, options)
        }
    }

    /** The loads under the one name the screens use: a drawable, a url, an image or a collection's cover. */
    @JvmOverloads
    fun load(ivImage: ImageView, drawable: Int, options: ImageOptions = ImageOptions()) = loadResource(ivImage, drawable, options)

    @JvmOverloads
    fun load(ivImage: ImageView, url: String, options: ImageOptions = ImageOptions()) = loadUrl(ivImage, url, options)

    @JvmOverloads
    fun load(ivImage: ImageView, image: ImageItem, options: ImageOptions = ImageOptions()) = loadImage(ivImage, image, options)

    @JvmOverloads
    fun load(ivImage: ImageView, item: ImageCollection, options: ImageOptions = ImageOptions()) = loadCover(ivImage, item, options)

    @JvmOverloads
    fun loadResource(ivImage: ImageView, drawable: Int, options: ImageOptions = ImageOptions()) {
        loadDrawableResource(ivImage, drawable, options)
    }

    /**
     * Options are required here, and both options.transformation and OptionsTransformation apply
     * to the URI.
     */
    fun loadUri(ivImage: ImageView, uri: Uri, options: ImageOptions) {
        loadUriInternal(ivImage, uri, options)
    }

    fun loadUrl(ivImage: ImageView, url: String, options: ImageOptions = ImageOptions()) {
        // An empty url skips the network load and shows the shared error drawable through
        // loadPlaceholder.
        if (!TextUtils.isEmpty(url)) loadUrlWithFade(ivImage, url, options)
        else loadPlaceholder(ivImage, options)
    }

    /**
     * A null item gives the placeholder. Otherwise the width-picked variant is loaded with
     * options.transformation and no downsampling, while loadResizedWithFade loads the same pick
     * with only OptionsTransformation and CENTER_INSIDE downsampling.
     */
    fun loadResized(ivImage: ImageView, item: ImageItem?, options: ImageOptions) {
        item?.let { loadByKey(ivImage, item.pickResizedByWidth(getViewWidth(ivImage))!!, options) }?: loadPlaceholder(ivImage, options)
    }

    fun loadResizedWithFade(ivImage: ImageView, item: ImageItem?, options: ImageOptions) {
        item?.let { loadKeyWithFade(ivImage, item.pickResizedByWidth(getViewWidth(ivImage))!!, options) }?: loadPlaceholder(ivImage, options)
    }

    fun loadThumbnail(
        ivImage: ImageView,
        item: ImageCollection,
        thumbIndex: Int,
        options: ImageOptions
    ) {
        val thumbnails = item.getThumbnails()
        // An index inside [0, size) picks that thumbnail; anything else picks the cover. With 3
        // thumbnails, index 3 or -1 loads the cover, and a null cover loads the placeholder.
        val thumbnailImageItem =
            if (thumbIndex >= 0 && thumbIndex < thumbnails.size) thumbnails[thumbIndex] else item.getCover()
        thumbnailImageItem?.let {
                loadCropped(ivImage, it.pickResizedBySubimage(getViewWidth(ivImage))!!, options)
            }?: loadPlaceholder(ivImage, options)
    }

    /** An icon by its url; with [options] where a caller gives them. */
    fun loadIcon(view: ImageView, imageItem: String) = loadUrl(view, imageItem)

    fun loadIcon(imageView: ImageView, image: String, options: ImageOptions) = loadUrl(imageView, image, options)

    /** The cover photo of a card, coupon or other image collection. */
    @JvmOverloads
    fun loadPhoto(ivImage: ImageView, item: ImageCollection, options: ImageOptions = ImageOptions()) =
        loadCover(ivImage, item, options)

    /**
     * Always uses default ImageOptions, so no listener, indicator or crop setting can be passed.
     */
    fun loadCardImage(view: ImageView, bonusCard: ImageCollection) = loadCover(view, bonusCard)

    /**
     * These shorthands, like the ones below, create default options per call and differ only in
     * name.
     */
    fun loadImageRes(ivImage: ImageView, drawable: Int) = loadResource(ivImage, drawable)

    fun loadInto(ivImage: ImageView, url: String) = loadUrl(ivImage, url)

    /** A drawable resource, or a collection's cover, without options. */
    fun loadImage(imageView: ImageView, image: Int) = loadResource(imageView, image)

    fun loadImage(imageView: ImageView, image: ImageCollection) = loadCover(imageView, image)

    companion object {
        /** Fresh per-request options, under the name some callers use. */
        @JvmStatic
        fun Options(): ImageOptions = ImageOptions()
    }
}
