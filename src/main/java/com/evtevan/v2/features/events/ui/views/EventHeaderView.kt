/*
 * A view group that stacks an event's banner image, an optional status badge and a bold title of
 * up to two lines from top to bottom. Assigning event fills the children and shows or hides the
 * view. onMeasure and onLayout then size and place the children from the same badge check, so the
 * space they reserve matches what the setter showed. The banner's height is derived from the
 * view's width. Taps on the banner go through the companion function to imageClickListener.
 */
package com.evtevan.v2.features.events.ui.views

import event.HasEventStatus
import app.extensions.resolveDesiredSize
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.theme.view.ThemedViewGroup
import app.ui.images.ImageClickListener
import images.loadImage
import lists.imageList
import transform.ImageScale
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.ColorStyle
import com.evtevan.v2.core.ui.views.TextView
import com.evtevan.v2.core.ui.views.image.PhotoView
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import event.EventV2

class EventHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ThemedViewGroup(context, attrs, defStyleAttr) {

    /**
     * When this is null, banner taps do nothing.
     */
    var imageClickListener: ImageClickListener? = null

    private val margin = context.resources.getDimensionPixelSize(R.dimen.dashboard_event_description_inset)
    private val badgeMargin = context.resources.getDimensionPixelSize(R.dimen.dashboard_event_badge_margin)

    private val photoView = PhotoView(context, attrs).apply {
        // The companion function reads event at tap time, so it reports whichever event is
        // assigned when the tap happens.
        setOnClickListener { onImageClick(this@EventHeaderView, it) }
    }

    private val statusView = TextView(context, attrs).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_size_extra_small))
        isAllCaps = true
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    private val titleView = TextView(context, attrs).apply {
        setColorStyle(ColorStyle.TEXT_INTENSE)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_size_normal_plus))
        typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)
        setPadding(margin, 0, margin, 0)
    }

    // width-to-height ratio of the banner image
    private val aspectRatio = 2.3333333f

    /**
     * This matches the canceled and ongoing branches of the setter, which are the only cases that
     * make the badge visible; measure and layout call this again rather than checking the badge's
     * visibility.
     */
    private fun isStatusBadgeVisible(): Boolean
        = event?.let { it.status == EventV2.Status.CANCELED || it.isOngoing() } ?: false

    var event: HasEventStatus? = null
        set(value) {
            field = value
            value?.let { event ->
                photoView.loadImage(event.bannerImage, ImageScale.defaultScale(), placeholder = R.drawable.uikit_placeholder)
                titleView.text = event.name

                // Canceled is checked first, so an event that is both canceled and ongoing shows
                // the canceled text in the error style.
                when {
                    event.status == EventV2.Status.CANCELED -> {
                        statusView.apply {
                            text = context.getString(R.string.characteristics_status_canceled)
                            setColorStyle(ColorStyle.ERROR)
                            setVisible()
                        }
                    }
                    event.isOngoing() -> {
                        statusView.apply {
                            text = context.getString(R.string.favorites_selector_option_ongoing)
                            setColorStyle(ColorStyle.PRIMARY)
                            setVisible()
                        }
                    }
                    else -> {
                        statusView.setGone()
                    }
                }

                // The title uses the light style while the event's date is currently running and
                // the intense style otherwise.
                titleView.setColorStyle(if (!event.date.currentlyRunning()) ColorStyle.TEXT_INTENSE else ColorStyle.TEXT_LIGHT)
            }
            // A null event only hides the view; the previous image, title and badge stay set on
            // the children.
            setVisibleIf(value != null)
        }

    init {
        if (!isInEditMode)
            // Injection is skipped in the layout editor's preview, where isInEditMode is true.
            CitiesApplication.getInstance().appComponent.injectEventHeaderView(this)

        addView(photoView)
        addView(statusView)
        addView(titleView)

        // The view starts gone and stays gone until a non-null event is assigned.
        setGone()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

        val desiredWidth = measuredWidth.resolveDesiredSize(widthMeasureSpec)

        // With no event the view measures to zero height and the children are not measured.
        event ?: run {
            setMeasuredDimension(desiredWidth, 0)
            return
        }

        // The banner is forced to width / aspectRatio; a width of 700 gives 700 / 2.3333333, which
        // truncates to 300.
        photoView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((desiredWidth / aspectRatio).toInt(), MeasureSpec.EXACTLY))

        if (isStatusBadgeVisible()) {
            statusView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED))
        }
        titleView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED))

        // Here margin is the gap above the title. With a badge, the total is banner + margin +
        // badge + badgeMargin + title, the same offsets onLayout uses. No space is added below the
        // title.
        var measuredContentHeight = photoView.measuredHeight +
                titleView.measuredHeight + margin

        if (isStatusBadgeVisible()) {
            measuredContentHeight += statusView.measuredHeight + badgeMargin
        }

        val desiredHeight = measuredContentHeight.resolveDesiredSize(heightMeasureSpec)

        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        event ?: return

        // The banner height is recomputed with the same formula as in onMeasure instead of being
        // read from photoView.
        var heightOffset = (measuredWidth / aspectRatio).toInt()

        photoView.layout(0, 0, measuredWidth, heightOffset)

        if (isStatusBadgeVisible()) {
            heightOffset += margin
            // The badge is inset by margin on both sides, while the title spans the full width and
            // gets the same inset from its own padding.
            statusView.layout(margin, heightOffset, measuredWidth - margin, heightOffset + statusView.measuredHeight)
            heightOffset += statusView.measuredHeight
        }

        heightOffset += if (isStatusBadgeVisible()) badgeMargin else margin

        titleView.layout(0, heightOffset,
                measuredWidth, heightOffset + titleView.measuredHeight)
    }


    companion object {

        private fun onImageClick(view: EventHeaderView, clickedView: View) {
            // A tap does nothing if there is no event or the event has no bannerImage.
            val url = view.event?.bannerImage ?: return
            view.imageClickListener?.onImageClick(url, url.imageList())
        }
    }
}

/** [EventHeaderView.event] under the setter name the rows call. */
fun EventHeaderView.setEvent(event: HasEventStatus?) {
    this.event = event
}

/** [EventHeaderView.imageClickListener] under the setter name the rows call. */
fun EventHeaderView.setImageClickListener(listener: ImageClickListener?) {
    imageClickListener = listener
}
