/*
 * Arranges up to four photos from a list in a grid whose shape depends on the count. One photo
 * fills the width at a clamped aspect ratio. Two sit side by side as squares. Three put a wide
 * first photo over two squares, and four or more put it over three squares, with a "+N" counter
 * over the fourth. Setting photos hides every cell, binds clicks and defers each load until its
 * view is measured. onMeasure then sizes the children by count and onLayout places them from those
 * sizes, so layout relies on a prior measure.
 */
package com.evtevan.v2.core.ui.views.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewTreeObserver
import androidx.core.widget.TextViewCompat
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.TextView
import app.extensions.resolveDesiredSize
import app.extensions.setGone
import app.extensions.setVisibleIf
import app.ui.images.BaseImageView
import app.ui.images.ImageClickListener
import app.image.ImageV2
import app.theme.ThemeColors
import app.theme.view.ThemedViewGroup
import timber.log.Timber
import transform.ImageScale

class PhotoCollectionView(context: Context, attrs: AttributeSet?) : ThemedViewGroup(context, attrs) {

    /**
     * Gap in pixels, used both between columns and between the first photo and the row beneath it.
     */
    private val spacing = context.resources.getDimensionPixelSize(R.dimen.dimenFlightsScreenImageSpacing)

    private val firstPhoto = PhotoView(context)

    private val secondPhoto = PhotoView(context)

    private val thirdPhoto = PhotoView(context)

    private val fourthPhoto = PhotoView(context)

    /**
     * Cells in slot order: photos[i] is always shown in photoViews[i].
     */
    private val photoViews: List<PhotoView>

    /**
     * Shows how many photos go beyond four.
     */
    private val overflowCounter = TextView(context)

    var imageClickListener: ImageClickListener? = null
        set(value) {
            field = value
            // Binds up to four cells so each click reports its own photo and the list current at
            // click time. With no photos there is nothing to bind, and the photos setter binds
            // later, so either setter order works.
            if (photos.isNotEmpty()) {
                photos.take(4).forEachIndexed { index, photo ->
                    photoViews[index].setOnClickListener {
                        imageClickListener?.onImageClicked(photo, photos)
                    }
                }
            }
        }

    /** [imageClickListener] under the setter name the rows call. */
    @JvmName("applyImageClickListener")
    fun setImageClickListener(listener: ImageClickListener?) {
        imageClickListener = listener
    }

    /** [imageClickListener] as a lambda of the tapped image and the whole list. */
    @JvmName("applyImageClickLambda")
    fun setImageClickListener(listener: (ImageV2, List<ImageV2>) -> Unit) {
        imageClickListener = object : ImageClickListener {
            override fun onImageClicked(clickedImage: ImageV2, allImages: List<ImageV2>) = listener(clickedImage, allImages)
        }
    }

    /** [photos] under the setter name the rows call. */
    @JvmName("applyPhotos")
    fun setPhotos(photos: List<ImageV2>) {
        this.photos = photos
    }

    var photos: List<ImageV2> = listOf()
        @SuppressLint("SetTextI18n")
        set(value) {
            // Every cell and the counter are hidden first, so a shorter list leaves no stale cell
            // visible. An empty list leaves everything gone, and onMeasure then gives zero height.
            field = value
            setGone(overflowCounter)
            setGone(firstPhoto)
            setGone(secondPhoto)
            setGone(thirdPhoto)
            setGone(fourthPhoto)
            requestLayout()
            value.take(4).forEachIndexed { index, photo ->
                photoViews[index].setOnClickListener { imageClickListener?.onImageClicked(photo, photos) }
                when {
                    value.size == 2 -> runWhenMeasured(photoViews[index]) {
                        photoViews[index].loadImageV2(photo, ImageScale.Presets.square())
                    }
                    index == 0 -> runWhenMeasured(photoViews[index]) {
                        photoViews[index].loadImageV2(photo, ImageScale.Presets.hero())
                    }
                    else -> runWhenMeasured(photoViews[index]) {
                        photoViews[index].loadImageV2(photo, ImageScale.Presets.square())
                    }
                }
                // Seven photos show "+3". Text and visibility are recomputed from the whole list
                // on each pass of the loop.
                overflowCounter.text = "+${photos.size - 4}"
                setVisibleIf(overflowCounter, photos.size > 4)
                setVisibleIf(firstPhoto, photos.isNotEmpty())
                setVisibleIf(secondPhoto, photos.size >= 2)
                setVisibleIf(thirdPhoto, photos.size >= 3)
                setVisibleIf(fourthPhoto, photos.size >= 4)
            }
        }

    init {
        // Injection is skipped in the layout editor.
        if (!isInEditMode) {
            CitiesApplication.instance.appComponent.injectPhotoCollectionView(this)
        }
        // Must be assigned before fillWithPlaceholders below, because the photos setter indexes
        // this list.
        photoViews = listOf(firstPhoto, secondPhoto, thirdPhoto, fourthPhoto)
        overflowCounter.setTextColor(Color.WHITE)
        overflowCounter.setBackgroundColor(ThemeColors.withAlpha(Color.BLACK, 96))
        overflowCounter.gravity = Gravity.CENTER
        // The counter text takes the largest of these three sizes that fits the square it is
        // measured to.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                overflowCounter,
                intArrayOf(
                        context.resources.getDimensionPixelSize(R.dimen.dimenTextContentPLScreenOffersTitle),
                        context.resources.getDimensionPixelSize(R.dimen.dimenButtonIconPadding),
                        context.resources.getDimensionPixelSize(R.dimen.dimenTextContentPLScreenOffersDateText)
                ),
                2
        )

        if (isInEditMode) {
            fillWithPlaceholders()
        }

        // Children draw in the order added, so the counter, added last, draws over the fourth
        // photo it overlaps.
        addView(firstPhoto)
        addView(secondPhoto)
        addView(thirdPhoto)
        addView(fourthPhoto)
        addView(overflowCounter)
    }

    /**
     * Takes its height from measureOnePhoto, so it depends on onMeasure having run for the current
     * list.
     */
    private fun layoutFirstPhoto() {
        firstPhoto.layout(
                paddingLeft,
                paddingTop,
                measuredWidth - paddingRight,
                paddingTop + firstPhoto.measuredHeight
        )
    }

    private fun layoutTwoPhotos() {
        // E.g. width 1080, no padding, spacing 8: (1080 - 8) / 2 = 536. The second cell runs to
        // the right edge, so it takes any leftover pixel.
        val photoWidth = (measuredWidth - spacing - horizontalPadding) / 2
        firstPhoto.layout(
                paddingLeft,
                paddingTop,
                paddingLeft + photoWidth,
                measuredHeight - paddingBottom
        )
        secondPhoto.layout(
                firstPhoto.right + spacing,
                paddingTop,
                measuredWidth - paddingRight,
                measuredHeight - paddingBottom
        )
    }

    private fun layoutThreePhotos() {
        layoutFirstPhoto()
        val photoWidth = (measuredWidth - spacing - horizontalPadding) / 2
        // The second row starts one gap below the first photo and holds squares of side
        // photoWidth.
        val top = firstPhoto.bottom + spacing
        val left = paddingLeft
        val bottom = top + photoWidth
        val right = measuredWidth - paddingRight
        secondPhoto.layout(left, top, left + photoWidth, bottom)
        thirdPhoto.layout(secondPhoto.right + spacing, top, right, bottom)
    }

    private fun layoutFourPhotos() {
        layoutFirstPhoto()
        // E.g. width 1080, no padding, spacing 8: (1080 - 16) / 3 = 354. Cells span 0..354,
        // 362..716 and 724..1080, so the last is 356 wide and absorbs the rounding remainder.
        val photoWidth = (measuredWidth - spacing * 2 - horizontalPadding) / 3
        val top = firstPhoto.bottom + spacing
        val left = paddingLeft
        val bottom = top + photoWidth
        val right = measuredWidth - paddingRight
        secondPhoto.layout(left, top, left + photoWidth, bottom)
        thirdPhoto.layout(secondPhoto.right + spacing, top, secondPhoto.right + spacing + photoWidth, bottom)
        fourthPhoto.layout(thirdPhoto.right + spacing, top, right, bottom)
    }

    private fun layoutFiveOrMore() {
        layoutFourPhotos()
        // The counter takes exactly the fourth photo's bounds.
        overflowCounter.layout(
                fourthPhoto.left,
                fourthPhoto.top,
                fourthPhoto.right,
                fourthPhoto.bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An empty list gets zero height and its children are not measured.
        if (photos.isEmpty()) {
            setMeasuredDimension(widthMeasureSpec, 0)
            return
        }
        val width = resolveDesiredSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec)
        // Four photos also go through measureFiveOrMore. The 4 versus 5+ split matters only in
        // onLayout, where the counter is placed.
        val preferredHeight = (when (photos.size) {
            0 -> 0
            1 -> measureOnePhoto(width)
            2 -> measureTwoPhotos(width)
            3 -> measureThreePhotos(width)
            else -> measureFiveOrMore(width)
        })
        setMeasuredDimension(width, resolveDesiredSize(preferredHeight, heightMeasureSpec))
    }

    private fun measureOnePhoto(parentWidth: Int): Int {
        val firstPhoto = photos.getOrNull(0) ?: return 0
        val aspectRatio = firstPhoto.aspectRatio
        // A lone photo is clamped between MIN_ASPECT_SINGLE and MAX_ASPECT. As the top photo of a
        // larger set it is clamped between 1.0 and MAX_ASPECT, so it is never taller than wide.
        val maxAspectRatio = if (photos.size == 1) {
            aspectRatio.coerceAtLeast(MIN_ASPECT_SINGLE.toDouble())
                .coerceAtMost(MAX_ASPECT.toDouble())
        } else {
            aspectRatio.coerceAtLeast(1.0).coerceAtMost(MAX_ASPECT.toDouble())
        }
        val widthLessPadding = (parentWidth - horizontalPadding)
        val scalingWidth = widthLessPadding
        // Height is width divided by the ratio. E.g. width 1080 with ratio 3.0 is clamped to about
        // 2.333, giving 462. A ratio of 0.5 in a multi-photo list becomes 1.0, giving 1080.
        val scalingHeight = (widthLessPadding / maxAspectRatio).toInt()
        this.firstPhoto.measure(MeasureSpec.makeMeasureSpec(scalingWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(scalingHeight, MeasureSpec.EXACTLY))
        Timber.d("measureOne: width: ${this.firstPhoto.measuredWidth}, height: ${this.firstPhoto.measuredHeight}")
        // The result includes vertical padding. Callers with three or more photos read
        // firstPhoto's measured height instead.
        return this.firstPhoto.measuredHeight + verticalPadding
    }

    // Runs the action once, as soon as the image has a non-zero measured height.
    private fun runWhenMeasured(image: BaseImageView, action: () -> Unit) {
        image.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Returning true lets every frame draw. The listener stays registered until the
                // height is non-zero, then runs the action and removes itself.
                if (image.measuredHeight != 0) {
                    action()
                    image.viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
            }

        })
    }

    private fun fillWithPlaceholders() {
        // Gives the layout preview four placeholder images, so it shows the four-photo grid.
        val placeholderImage = ImageV2("")
        photos = listOf(placeholderImage, placeholderImage, placeholderImage, placeholderImage)
    }

    private fun measureTwoPhotos(parentWidth: Int): Int {
        val photoWidth = (parentWidth - spacing - horizontalPadding) / 2
        firstPhoto.measure(MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY))
        secondPhoto.measure(MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY))

        // The cells are square, so the height is photoWidth plus padding, e.g. 536.
        return photoWidth + verticalPadding
    }

    private fun measureThreePhotos(parentWidth: Int): Int {
        measureOnePhoto(parentWidth)
        val photoWidth = (parentWidth - spacing - horizontalPadding) / 2
        secondPhoto.measure(MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY))
        thirdPhoto.measure(MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY))

        // Total height is the first photo, one gap, one square row and the padding.
        return firstPhoto.measuredHeight + spacing + photoWidth + verticalPadding
    }

    private fun measureFiveOrMore(parentWidth: Int): Int {
        measureOnePhoto(parentWidth)
        val photoWidth = (parentWidth - spacing * 2 - horizontalPadding) / 3
        secondPhoto.measure(MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY))
        thirdPhoto.measure(MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY))
        fourthPhoto.measure(MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY))
        // The counter gets the same square as the fourth cell it covers.
        overflowCounter.measure(MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(photoWidth, MeasureSpec.EXACTLY))

        val photoWidth2 = (parentWidth - spacing * 2 - horizontalPadding) / 3
        return firstPhoto.measuredHeight + spacing + photoWidth2 + verticalPadding
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The l, t, r, b bounds are not used. Positions come from this view's measured width,
        // padding and the children's measured sizes.
        when (photos.size) {
            0 -> {
            }
            1 -> layoutFirstPhoto()
            2 -> layoutTwoPhotos()
            3 -> layoutThreePhotos()
            4 -> layoutFourPhotos()
            else -> layoutFiveOrMore()
        }
    }

    private val horizontalPadding: Int
        get() = paddingLeft + paddingRight

    private val verticalPadding: Int
        get() = paddingTop + paddingBottom

    companion object {
        /**
         * Upper bound on width over height; 21/9 is about 2.33, so the top photo is never flatter
         * than that.
         */
        const val MAX_ASPECT = 21.0 / 9.0

        /**
         * Lower bound used only for a lone photo. It lets that photo be taller than wide, unlike
         * the 1.0 bound used when there are more photos.
         */
        const val MIN_ASPECT_SINGLE = 0.7070707070707071
    }
}
