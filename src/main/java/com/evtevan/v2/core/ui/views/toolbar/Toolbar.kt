/*
 * A custom toolbar view group lays out a back-navigation icon, a single-line title and a row of
 * action icons, and reports clicks to a ToolbarListener. Colours come from one of two styles read
 * from XML attributes when the view is built. Icons declared as children in XML are collected
 * once, when inflation finishes. When there are more than two of them, a "more" button is added
 * that opens a popup listing the extra icons. onMeasure sizes every icon to one square slot, and
 * onLayout places the navigation icon on the left, the title after it, and up to three icons from
 * the right edge leftward.
 */
package com.evtevan.v2.core.ui.views.toolbar

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.children
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.TextView
import com.evtevan.v2.core.ui.views.image.IconView
import app.ui.binding.IconLabelBinding2
import app.ui.binding.ScrollContentBinding
import app.extensions.resolveDesiredSize
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import graphics.utils.toColorStateList
import app.ui.images.BaseImageView
import listeners.ToolbarListener
import app.ui2.TextHolder
import app.theme.ThemeColors
import app.theme.view.ThemedViewGroup
import utils.isPointInsideView
import kotlin.math.max

class Toolbar(context: Context, attributeSet: AttributeSet?) : ThemedViewGroup(context, attributeSet) {

    /**
     * Maps the integer stored in the XML style attribute to a style; only 16 and 32 have entries.
     */
    enum class ToolbarStyle(private val style: Int) {
        SURFACE(16),
        TRANSPARENT(32);

        companion object {
            private val map = ToolbarStyle.entries.associateBy(ToolbarStyle::style)
            /**
             * Returns null for any other integer, and the init block then falls back to SURFACE.
             */
            fun fromValue(type: Int) = map[type]
        }
    }

    init {
        if (!isInEditMode) {
            // isInEditMode is true in the layout editor, so dependency injection is skipped there.
            CitiesApplication.instance().appComponent.injectToolbar(this)
        }
    }

    /**
     * A property initializer writes the field without running the setter, so the background is
     * first applied by applyStyle in the init block.
     */
    var toolbarBackgroundColor = colorSurface
        set(value) {
            field = value
            setBackgroundColor(value)
        }

    var toolbarListener: ToolbarListener? = null
        /**
         * Renamed on the JVM so this setter does not clash with setToolbarListener below.
         */
        @JvmName("assignToolbarListener") set

    /** The screens set the listener in this call form. */
    fun setToolbarListener(listener: ToolbarListener?) {
        toolbarListener = listener
    }

    /**
     * Only initialised by buildMorePopup, which runs only when there are more than two icons.
     * toggleMorePopup is reachable only from the more button that buildMorePopup creates.
     */
    private lateinit var morePopupWindow: PopupWindow

    /**
     * Icon order matters: onLayout places the first three entries from the right edge leftward.
     */
    var additionalIcons: MutableList<BaseImageView> = mutableListOf()

    var style = ToolbarStyle.SURFACE

    var navigationColor = colorOnSurface
        set(value) {
            field = value
            navigationView.setImageTintList(value.toColorStateList())
        }

    var title: TextHolder = TextHolder("")
        set(value) {
            field = value
            title.applyTo(titleView)
        }

    /** The title, in the call form the list screens use. */
    @JvmName("applyTitle")
    fun setTitle(holder: TextHolder) {
        // Declared as applyTitle on the JVM so it does not clash with the title property's own
        // setter.
        title = holder
    }

    var titleColor: Int = colorOnSurface
        set(value) {
            field = value
            titleView.setTextColor(value)
        }

    var iconColor: Int = colorPrimary

    private val edgeSize = context.resources.getDimensionPixelSize(R.dimen.spacing_medium)
    private val navigationSize = context.resources.getDimensionPixelSize(R.dimen.spacing_small)
    private val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.spacing_extra_small)

    private val iconPadding = 15.dpToPx()
    private val morePadding = 14.dpToPx()

    var navigationView = IconView(context).apply {
        applyRipple = true
        load(R.drawable.ico_arrow_back)
        setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
    }

    var titleView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        textSize = 20f
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        isSingleLine = true
    }

    /**
     * This block must follow the navigationView and titleView initialisers, because applyStyle and
     * the title setter write to those views.
     */
    init {
        navigationView.setOnClickListener(::onNavigationClick)

        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.Toolbar,
            0, 0
        ).apply {
            try {
                // index 6: toolbar style; the title is the Toolbar_title attribute
                style = ToolbarStyle.fromValue(
                    getInt(
                        6,
                        16
                    )
                ) ?: ToolbarStyle.SURFACE
                title = TextHolder(getString(R.styleable.Toolbar_title) ?: "")
            } finally {
                recycle()
            }
        }

        applyStyle()
    }

    private fun onNavigationClick(view: View) {
        toolbarListener?.onNavigationClick()
    }

    private fun applyStyle() {
        when (style) {
            ToolbarStyle.SURFACE -> applySurfaceStyle()
            ToolbarStyle.TRANSPARENT -> applyTransparentStyle()
        }
    }

    private fun applySurfaceStyle() {
        toolbarBackgroundColor = colorSurface
        iconColor = colorPrimary
        navigationColor = colorOnSurface
        titleColor = colorOnSurface
    }

    private fun applyTransparentStyle() {
        toolbarBackgroundColor = Color.TRANSPARENT
        iconColor = Color.WHITE
        navigationColor = Color.WHITE
        titleColor = Color.WHITE
    }

    /**
     * Creates the more button, registers it as the first additional icon and builds a popup with
     * one labelled row per icon in list.
     */
    private fun buildMorePopup(list: List<BaseImageView>) {
        val inflater = LayoutInflater.from(context)
        val moreIconView: BaseImageView = IconView(context).apply {
            applyRipple = true
            load(R.drawable.ico_more_vert)
            setPadding(morePadding, morePadding, morePadding, morePadding)
            setOnClickListener { v -> toggleMorePopup(this, v) }
        }
        // At this point only the XML children exist; navigation and title are inserted at 0 and 1
        // afterwards and shift this view along.
        addView(
            moreIconView,
            2
        )

        // Putting it at index 0 makes onLayout place the more button at the far right.
        additionalIcons.add(0, moreIconView)

        val moreBinding = ScrollContentBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent = */ null,
            /* attachToParent = */ false
        )

        val linearLayout = moreBinding.llChildContainer

        moreBinding.root.setBackgroundColor(colorSurface)

        morePopupWindow = PopupWindow(moreBinding.root).apply {
            this.elevation = dpToPxAsFloat(2)
            this.isOutsideTouchable = true
            // Touches on the more button return true, so the popup consumes them instead of
            // treating them as outside touches. The button's own click then toggles the popup.
            this.setTouchInterceptor { v, event -> onMorePopupTouch(moreIconView, v, event) }
        }

        list.forEach {
            val itemBinding = IconLabelBinding2.inflate(inflater, linearLayout, true)
            itemBinding.root.background = theme.createRadiusDrawable(startColor = theme.secondaryColor)
            itemBinding.labelText.text = it.contentDescription
            val iconId = it.id
            // Dismisses first, then reports the same view id that a direct click on that icon
            // reports. The listener handles both paths identically.
            itemBinding.root.setOnClickListener { _ ->
                morePopupWindow.dismiss()
                toolbarListener?.onAdditionalIconClick(iconId)
            }
            itemBinding.iconView.load(it.id)
        }
    }

    private fun onMorePopupTouch(
        moreButton: View,
        view: View,
        event: MotionEvent
    ): Boolean {
        return moreButton.isPointInsideView(event.rawX, event.rawY)
    }


    private fun toggleMorePopup(moreButton: View, view: View) {
        // One button both opens and closes the popup; it drops down from the button, aligned to
        // its end.
        if (morePopupWindow.isShowing) {
            morePopupWindow.dismiss()
        } else {
            morePopupWindow.width = 500
            morePopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
            morePopupWindow.showAsDropDown(moreButton, 0.dpToPx(), 0, Gravity.TOP or Gravity.END)
        }
    }

    /**
     * Only children visible at inflation time are collected; visibility is not checked again
     * later.
     */
    private fun collectAdditionalIcons() {
        additionalIcons.addAll(
            children.filterIsInstance<BaseImageView>().filter(::isVisibleIcon).toList()
        )
        additionalIcons.forEach { imageView ->
            if (imageView is IconView) {
                imageView.applyRipple = true
            }
            imageView.setOnClickListener(::onAdditionalIconClick)
            imageView.setPadding(morePadding, morePadding, morePadding, morePadding)
        }
        // Everything after the first two icons is also offered in the overflow popup
        if (additionalIcons.size > 2) {
            // Example: five visible icons give a popup with icons three to five. The list then
            // becomes [more, icon1, …, icon5].
            buildMorePopup(additionalIcons.takeLast(additionalIcons.size - 2))
        }
    }

    private fun isVisibleIcon(it: BaseImageView) =
        it.visibility == View.VISIBLE

    private fun onAdditionalIconClick(v: View) {
        toolbarListener?.onAdditionalIconClick(v.id)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Collecting before navigationView is added keeps it out of additionalIcons, because
        // IconView is a BaseImageView and would otherwise match the filter.
        collectAdditionalIcons()
        addView(navigationView, 0)
        addView(titleView, 1)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val centerY = measuredHeight / 2

        // Vertically centres the navigation icon within the toolbar's measured height.
        val navigationTop = centerY - navigationView.measuredHeight / 2

        val startOffset = 4.dpToPx()

        val navigationLeft = startOffset

        val navigationRight = navigationLeft + navigationView.measuredWidth
        val navigationBottom = centerY + navigationView.measuredHeight / 2

        navigationView.layout(navigationLeft, navigationTop, navigationRight, navigationBottom)

        // The title starts 20dp right of the navigation icon and keeps its measured width.
        val titleLeft = navigationRight + 20.dpToPx()
        val titleRight = titleLeft + titleView.measuredWidth
        val titleTop = centerY - titleView.measuredHeight / 2
        val titleBottom = centerY + titleView.measuredHeight / 2

        titleView.layout(titleLeft, titleTop, titleRight, titleBottom)

        var startRight = measuredWidth.minus(4.dpToPx())

        // Each icon's right edge is the previous icon's left edge, starting 4dp in from the right.
        // With a more button present, it sits rightmost, followed by icon1 and icon2.
        additionalIcons
            .take(3)
            .forEach {
                val right = startRight
                val left = right - it.measuredWidth

                // Uses the navigation icon's height; onMeasure gives every icon the same exact
                // size, so the values match.
                val top = centerY - navigationView.measuredHeight / 2
                val bottom = centerY + navigationView.measuredHeight / 2

                it.layout(left, top, right, bottom)

                startRight = left
            }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)

        val horizontalDesiredSize = resolveDesiredSize(parentWidth, widthMeasureSpec)
        val verticalDesiredSize = resolveDesiredSize(parentHeight, heightMeasureSpec)

        // The navigation icon and every additional icon are measured as an exact square of this
        // size.
        val nakedSize = itemSpacing

        val nakedWidMeasureSpace =
            MeasureSpec.makeMeasureSpec(nakedSize, MeasureSpec.EXACTLY)
        navigationView.measure(nakedWidMeasureSpace, nakedWidMeasureSpace)

        additionalIcons.forEach {
            it.measure(nakedWidMeasureSpace, nakedWidMeasureSpace)
        }

        // Reserves 28dp plus one slot for navigation and one per icon, capped at three. Example:
        // with two icons, three slots are subtracted from the available width.
        titleView.measure(
            MeasureSpec.makeMeasureSpec(
                horizontalDesiredSize - 28.dpToPx() - (nakedSize * (additionalIcons.size.coerceAtMost(3) + 1)),
                MeasureSpec.AT_MOST
            ),
            MeasureSpec.makeMeasureSpec(verticalDesiredSize, MeasureSpec.AT_MOST)
        )

        // Keeps the height at least one icon slot, even when the parent offers less.
        val desiredHeight = max(parentHeight, nakedSize)
        setMeasuredDimension(
            widthMeasureSpec,
            resolveDesiredSize(desired = desiredHeight, measureSpec = heightMeasureSpec)
        )
    }

}
