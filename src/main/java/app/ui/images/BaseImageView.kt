/*
 * An image view base that sends URL, ImageV2 media, resource and Uri loads through an injected
 * ImageLoader. URL and media loads are wrapped in pendingLoad. They run at once when the view
 * already has a width, and otherwise wait for onSizeChanged. That method clears the current Glide
 * request and runs pendingLoad again on every later size change. Plain URL, resource and Uri loads
 * run at once and drop pendingLoad, so a resize cannot bring back an earlier load over them. In
 * edit mode every load returns without doing anything. The companion offers the same loads as
 * static calls taking the view.
 */
package app.ui.images

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.extensions.showProgressSpinner
import app.image.ImageV2
import app.imaging.ImageLoader
import app.imaging.ImageLoader.ImageOptions
import app.theme.ThemeColors
import app.theme.view.ThemedView2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.evtevan.cities.core.ui.views.CitiesImageView
import transform.ImageScale

abstract class BaseImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs),
    ThemedView2 {
    /**
     * Holds the latest deferred load. loadImageUrl and loadImageV2 replace it, and loadUrl,
     * loadResource and loadUri clear it. It is not cleared after it runs, so each size change runs
     * it again.
     */
    private var pendingLoad: Runnable? = null
    /**
     * This is fixed at construction from isInEditMode.
     */
    override val isPreview = isInEditMode
    override var applyRipple = false
        set(value) {
            field = value
            refreshRipple()
        }
    protected open fun refreshRipple() = applyStyle()

    /** Reapplies the view's colours and ripple; the icon views fill it in. */
    open fun applyStyle() {}

    open fun initStyle() {}

    open fun updateBackground() {}

    var style: CitiesImageView.Style2 = CitiesImageView.DefaultStyle()

    override lateinit var theme: ThemeColors
    /**
     * It must be assigned before any load outside edit mode, or the lateinit access throws.
     */
    lateinit var imageLoader: ImageLoader

    fun loadImageUrl(
        url: String?,
        transformations:
        List<CitiesImageView.CitiesImageTransformation> = emptyList(),
        requestOptions: RequestOptions = RequestOptions(),
        listener: RequestListener<Drawable>? = null) {

        // In a layout preview nothing loads, so imageLoader and theme are never read.
        if (isInEditMode) {
            return
        }
        // The Runnable captures the arguments, so a deferred run uses the same url and options.
        // colorPrimary is read only when it runs, so the theme must be set by then.
        this.pendingLoad = Runnable {
            imageLoader.loadImageFromUrl(
                this,
                url,
                ImageOptions(
                    transformations,
                    requestOptions,
                    ImageLoadListener(listener, this),
                    showProgressSpinner(colorPrimary)
                )
            )
        }
        // A width of zero means the view has not been laid out yet. For example, a row bound
        // before layout waits until onSizeChanged gives it a width of 300.
        if (width != 0) {
            pendingLoad?.run()
        }
    }

    fun loadImageV2(
        image: ImageV2?, transformations:
        List<CitiesImageView.CitiesImageTransformation> = emptyList(),
        requestOptions: RequestOptions = RequestOptions(),
        listener: RequestListener<Drawable>? = null,
        fallbackResource: Int? = null) {

        if (isInEditMode) {
            return
        }
        this.pendingLoad = Runnable {

            // The content description comes from the uploader metadata and is null when either the
            // image or its metadata is null.
            imageLoader.loadImageFromMedia(
                this,
                image,
                ImageOptions(
                    transformations,
                    requestOptions,
                    FallbackLoadListener(listener, this),
                    showProgressSpinner(colorPrimary),
                    fallbackResource,
                    contentDescription = image?.uploaderMetaData?.description
                )
            )
        }
        if (width != 0) {
            pendingLoad?.run()
        }
    }

    /** Loads image fitted as imageScale says, showing placeHolderRes when it fails. */
    fun loadImageV2(image: ImageV2?, imageScale: ImageScale?, placeHolderRes: Int? = null) =
        loadImageV2(image, requestOptions = imageScale.toRequestOptions(), fallbackResource = placeHolderRes)

    /** Loads imageUrl fitted as placeholder says, under the names the official cards use. */
    fun loadImageV2(imageUrl: ImageV2?, placeholder: ImageScale?) = loadImageV2(imageUrl, placeholder, null)

    /** Loads image, showing the placeholder drawable when there is none or it fails. */
    fun loadImageV2(image: ImageV2?, placeholder: Int) = loadImageV2(image, null as ImageScale?, placeholder)

    fun loadUrl(
        url: String?, transformations:
        List<CitiesImageView.CitiesImageTransformation> = emptyList(),
        requestOptions: RequestOptions = RequestOptions(),
        listener: RequestListener<Drawable>? = null) {

        if (isInEditMode) {
            return
        }
        // Dropping the deferred load stops a later resize from replacing this image with an
        // earlier URL or media load.
        pendingLoad = null
        // No spinner or wrapping listener is used here, and the caller's listener goes straight to
        // the loader.
        imageLoader.loadPlainImageFromUrl(
            this,
            url,
            ImageOptions(
                transformations,
                requestOptions,
                listener
            )
        )
    }

    fun loadResource(
        imageResource: Int,
        transformations: List<CitiesImageView.CitiesImageTransformation> = emptyList(),
        requestOptions: RequestOptions = RequestOptions(),
        listener: RequestListener<Drawable>? = null
    ) {
        if (isInEditMode) {
            return
        }
        pendingLoad = null
        imageLoader.loadImageFromResource(
            this,
            imageResource,
            ImageOptions(transformations,
                requestOptions,
                listener)
        )
    }

    /**
     * Loads the resource with no transformations, default options and no listener.
     */
    fun load(imageResource: Int) = loadResource(imageResource)

    fun loadUri(
        uri: Uri?,
        transformations:
        List<CitiesImageView.CitiesImageTransformation> = emptyList(),
        requestOptions: RequestOptions = RequestOptions(),
        listener: RequestListener<Drawable>? = null
    ) {
        if (isInEditMode) {
            return
        }
        pendingLoad = null
        imageLoader.loadImageFromUri(
            this,
            uri,
            ImageOptions(transformations,
                requestOptions,
                listener
                )
        )
    }

    /**
     * This runs on the first layout and on every later resize. For example, a width change from 0
     * to 300 starts the deferred load, and a change from 300 to 320 clears it and loads again.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (pendingLoad != null) {
            // Clearing first cancels the request in flight or on screen, so the rerun replaces it
            // rather than racing it.
            Glide.with(this).clear(this)
            pendingLoad?.run()
        }
    }

    companion object {
        /** Loads image into view with these bitmap transformations; -1 means no placeholder. */
        @JvmStatic
        fun loadImageV2(
            view: BaseImageView,
            image: ImageV2?,
            transformations: List<com.bumptech.glide.load.resource.bitmap.BitmapTransformation>,
            placeholderRes: Int
        ) = view.loadImageV2(
            image,
            requestOptions = if (transformations.isEmpty()) RequestOptions()
            else RequestOptions().transform(*transformations.toTypedArray()),
            fallbackResource = placeholderRes.takeIf { it != -1 }
        )

        @JvmStatic
        fun loadResource(view: BaseImageView, imageResource: Int) = view.loadResource(imageResource)

        /**
         * With imageScale left null, this goes through the ImageScale overload with no fallback
         * resource.
         */
        @JvmStatic
        fun loadImageV2(view: BaseImageView, image: ImageV2?, imageScale: ImageScale? = null) =
            view.loadImageV2(image, imageScale)

        @JvmStatic
        fun loadImageUrl(view: BaseImageView, url: String?) = view.loadImageUrl(url)

        @JvmStatic
        fun loadUri(view: BaseImageView, uri: Uri?) = view.loadUri(uri)
    }

    /**
     * Wraps the caller's listener and returns false from both callbacks, so Glide still sets the
     * drawable or error on the target itself.
     */
    class ImageLoadListener(
        private val listener: RequestListener<Drawable>?,
        private val view: BaseImageView
    ) : RequestListener<Drawable> {
            /**
             * The caller's return value is ignored, so a caller cannot keep Glide from handling
             * the failure.
             */
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                listener?.onLoadFailed(e, model, target, isFirstResource)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                view.pendingLoad
                listener?.onResourceReady(
                    resource,
                    model,
                    target,
                    dataSource,
                    isFirstResource)
                return false
            }
    }

    /**
     * Media loads use this listener and forward to the caller in the same way. Returning false
     * lets Glide go on to apply the fallback or result.
     */
    class FallbackLoadListener(
        private val listener: RequestListener<Drawable>?,
        private val view: BaseImageView
    ) : RequestListener<Drawable> {
        /**
         * The failure is passed on whether or not a fallback resource was given.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            listener?.onLoadFailed(e, model, target, isFirstResource)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            view.pendingLoad

            listener?.onResourceReady(
                resource,
                model,
                target,
                dataSource,
                isFirstResource)
            return false
        }
    }
}
