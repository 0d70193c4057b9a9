/*
 * Loads images into views with Glide, rewriting S3 object URLs into image-server URLs. The bucket,
 * key and optional edits are put in a JSON payload, Base64-encoded and appended to the
 * environment's image server path. Media and URL loads resolve a URL, then share applyUrlToView.
 * Resource, Uri, plain URL and placeholder loads build their Glide request directly. Every path
 * returns early when the view's context cannot show UI. Each path falls back to the placeholder
 * resource or the shared fallbackDrawable on error.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.album.mapper.MediaItemMapper
import app.either.Either
import app.extensions.canShowUi
import app.extensions.withTransformations
import app.image.ImageV2
import app.theme.ThemeColors
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import image.dto.ImageV2DTO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import java.net.URL
import java.nio.charset.Charset

class ImageLoader(
    private val imageDataDomainMapper: MediaItemMapper,
    private val application: CitiesApplication,
    private val theme: ThemeColors,
) {
    /**
     * With explicitNulls off, null DTO properties are left out of the encoded JSON instead of
     * being written as null.
     */
    private val json = Json { explicitNulls = false }

    /**
     * Built once per loader and reused as the error image. It is a solid medium_stroke layer with
     * the placeholder icon drawn above it.
     */
    private val fallbackDrawable: Drawable = run {
        // The drawable is mutated so that setting the colour filter does not alter other users of
        // the same resource drawable.
        val fallbackDrawable = AppCompatResources.getDrawable(application, R.drawable.ic_placeholder)?.mutate()
        fallbackDrawable?.colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(application, R.color.medium_stroke), PorterDuff.Mode.DST)

        LayerDrawable(
            arrayOf(
                ColorDrawable(ContextCompat.getColor(application, R.color.medium_stroke)),
                fallbackDrawable
            )
        )
    }

    /**
     * JsonObject is read-only, so the entries are copied into a map. The key is set there,
     * replacing any existing value, and the map is wrapped again.
     */
    private fun JsonObject.putJsonField(
        key: String,
        jsonElement: JsonElement,
    ): JsonObject {
        val mutableMap = toMutableMap()
        mutableMap[key] = jsonElement
        val response = mutableMap
        return JsonObject(response)
    }

    /**
     * The receiver must be a JSON object with parentKey mapped to an object. getValue throws when
     * the key is absent, and jsonObject throws when the value is not an object.
     */
    private fun JsonElement.putNestedJsonField(
        parentKey: String,
        key: String,
        jsonElement: JsonElement,
    ): JsonObject {
        val mutableMap = jsonObject.toMutableMap()
        val currentObj = mutableMap.getValue(parentKey).jsonObject
        mutableMap[parentKey] = currentObj.putJsonField(
            key,
            jsonElement
        )
        val response = mutableMap
        return JsonObject(response)
    }


    /**
     * Turns an S3 object URL into an image-server URL without edits. For example,
     * photos.s3.amazonaws.com/a/b.jpg gives bucket "photos" and key "a/b.jpg". A null or malformed
     * URL makes URL throw. A host without ".s3" gives indexOf -1, so substring throws.
     */
    fun buildS3Url(
        s3Url: String?,
    ): String {
        val url = URL(s3Url)
        val bucket = url.host.substring(0, url.host.indexOf(".s3"))
        val key = url.path.removePrefix("/")

        val json = buildJsonObject {
            put("bucket", JsonPrimitive(bucket))
            put("key", JsonPrimitive(key))
        }.toString().toByteArray(Charset.defaultCharset())

        // NO_WRAP keeps the Base64 text on one line so it can form a single path segment.
        val encoded = Base64.encodeToString(json, Base64.NO_WRAP)

        return "${application.environment.imageServerUrl}/images/$encoded"
    }

    /**
     * Parses the URL the same way as buildS3Url. It also adds edits with a cover resize derived
     * from the view's current size.
     */
    fun buildResizedImageUrl(url: String?, imageView: AppCompatImageView, edits: ImageV2DTO.Edits? = null): String {
        val url = URL(url)
        val bucket = url.host.substring(0, url.host.indexOf(".s3"))
        val key = url.path.removePrefix("/")

        // Rounds up to the next fixed size. For example, 300 becomes 512, 1500 becomes 2048, and 0
        // or any negative value becomes 32.
        fun roundToSizeBucket(value: Int): Int = when {
            value <= 32 -> 32
            value <= 64 -> 64
            value <= 128 -> 128
            value <= 256 -> 256
            value <= 512 -> 512
            value <= 1080 -> 1080
            else -> 2048
        }

        fun AppCompatImageView.buildCoverResize(): ImageV2DTO.Edits.Edit.Resize =
            if (width == height) {
                roundToSizeBucket(width).toDouble().let {
                    ImageV2DTO.Edits.Edit.Resize(
                        fit = "cover",
                        width = it,
                        height = it,
                    )
                }
            } else {
                ImageV2DTO.Edits.Edit.Resize(
                    "cover",
                    imageView.height.toDouble(),
                    imageView.width.toDouble(),
                )
            }

        val resize = imageView.buildCoverResize()
        // Any caller edits are kept with their resize replaced. Without edits, a new Edits holding
        // only the resize is made.
        val editsCopy = edits?.copy(resize = resize) ?: ImageV2DTO.Edits(resize = resize)
        // The flag is added to the encoded JSON rather than the DTO. This works because resize was
        // just set, so the "resize" object is present after encoding.
        var element = json.encodeToJsonElement(ImageV2DTO.Edits.serializer(), editsCopy).putNestedJsonField(
            "resize",
            "withoutEnlargement",
            JsonPrimitive(true)
        )

        val json = buildJsonObject {
            put("bucket", JsonPrimitive(bucket))
            put("key", JsonPrimitive(key))
            put("edits", element)
        }.toString().toByteArray(Charset.defaultCharset())

        val encoded = Base64.encodeToString(json, Base64.NO_WRAP)

        return "${application.environment.imageServerUrl}/images/$encoded"
    }
    /**
     * The URL comes from the raw imageData while the edits come from the mapped domain image. When
     * mapping returns Left, nothing is loaded and the view keeps whatever it showed.
     */
    fun loadImageFromMedia(
        imageView: AppCompatImageView,
        imageData: ImageV2?,
        options: ImageOptions
    ) {
        // A null image shows the placeholder instead of building a URL.
        if (imageData == null) {
            applyPlaceholder(imageView, options)
            return
        }

        when (val mappedData = imageDataDomainMapper.toDomain(imageData)) {
            is Either.Right -> {
                val image = mappedData.value
                val url = imageData.url
                val edits = image.metaData?.edits


                val resizedImageUrl = buildResizedImageUrl(url, imageView, edits)
                applyUrlToView(imageView, resizedImageUrl, options)
            }

            is Either.Left -> Unit
        }
    }

    /**
     * fromS3 picks the plain S3 payload; otherwise the URL is resized to fit the view. A null URL
     * shows the placeholder.
     */
    fun loadImageFromUrl(
        imageView: AppCompatImageView,
        url: String?,
        options: ImageOptions = ImageOptions(),
        fromS3: Boolean = false,
    ) {
        if (url == null) {
            applyPlaceholder(imageView, options)
            return
        }

        val resizedImageUrl = if (fromS3) buildS3Url(url) else buildResizedImageUrl(url, imageView)
        applyUrlToView(imageView, resizedImageUrl, options)
    }

    /**
     * Loads a local resource id. This is the only request here with animation turned off.
     */
    fun loadImageFromResource(
        imageView: AppCompatImageView,
        resId: Int,
        options: ImageOptions
    ) {
        val context = imageView.context
        if (!context.canShowUi()) {
            return
        }

        Glide.with(imageView)
            .load(resId)
            .dontAnimate()
            .error(options.placeholderResId ?: fallbackDrawable)
            .listener(options.transitionOptions)
            .apply(options.getRequestOptions())
            .into(imageView)
    }

    /**
     * A null Uri is handed to Glide as is; the error image shown then is the placeholder resource
     * or the fallback.
     */
    fun loadImageFromUri(
        imageView: AppCompatImageView,
        uri: Uri?,
        options: ImageOptions
    ) {
        val context = imageView.context
        if (!context.canShowUi()) {
            return
        }

        Glide.with(imageView)
            .load(uri)
            .error(options.placeholderResId ?: fallbackDrawable)
            .listener(options.transitionOptions)
            .apply(options.getRequestOptions())
            .into(imageView)
    }

    /**
     * Accepts any ImageView and loads the URL exactly as given, with no image-server rewrite.
     */
    fun loadPlainImageFromUrl(
        imageView: ImageView, url: String?, options: ImageOptions,
    ) {
        val context = imageView.context
        if (!context.canShowUi()) {
            return
        }

        Glide.with(imageView)
            .load(url)
            .error(options.placeholderResId ?: fallbackDrawable)
            .listener(options.transitionOptions)
            .apply(options.getRequestOptions())
            .into(imageView)
    }

    /**
     * The placeholder itself is the loaded model, so options' transformations and listener apply
     * to it too.
     */
    private fun applyPlaceholder(imageView: AppCompatImageView, options: ImageOptions) {
        val context = imageView.context
        if (!context.canShowUi()) {
            return
        }

        Glide.with(imageView)
            .load(options.placeholderResId ?: fallbackDrawable)
            .error(options.placeholderResId ?: fallbackDrawable)
            .listener(options.transitionOptions)
            .apply(options.getRequestOptions())
            .into(imageView)
    }

    /**
     * This is the only load path that sets the view's content description; a null description
     * clears it.
     */
    private fun applyUrlToView(
        imageView: AppCompatImageView,
        url: String,
        options: ImageOptions
    ) {
        val context = imageView.context
        if (!context.canShowUi()) {
            return
        }

        imageView.contentDescription = options.contentDescription

        Glide.with(imageView)
            .load(url)
            .error(options.placeholderResId ?: fallbackDrawable)
            .listener(options.transitionOptions)
            .apply(options.getRequestOptions())
            .into(imageView)
    }

    /**
     * Per-request settings. The placeholder drawable is shown while loading through the request
     * options. placeholderResId is used for error images and for placeholder-only loads.
     */
    class ImageOptions(
        private val transformations: List<Transformation<Bitmap>> = emptyList(),
        private val requestOptions: RequestOptions = RequestOptions(),
        val transitionOptions: RequestListener<Drawable>? = null,
        private val placeholder: Drawable? = null,
        val placeholderResId: Int? = null,
        val contentDescription: String? = null
    ) {
        /**
         * Applies the transformations to the given request options, then sets the loading
         * placeholder drawable.
         */
        fun getRequestOptions(): RequestOptions = requestOptions.withTransformations(transformations).placeholder(placeholder)
    }
}
