/*
 * Shows a zoomable, tiled image under a dimmed layer with a transparent cutout, and keeps the
 * image covering that cutout. On each resize the overlay becomes a centred square and the margins
 * around it are recomputed. Loading the image sets the smallest zoom so the shorter image side
 * fills the overlay, and readiness hands bounds-keeping to fitToBounds, which reruns on every
 * scale or centre change. A touch that lands on a corner or edge handle of overlayBounds resizes
 * that shared rectangle as the finger moves, and lifting the finger animates the image back when
 * one of its edges shows inside it. onDraw paints the cutout from the same rectangle, and
 * overlaySourceRect maps it to image pixels.
 */
package com.evtevan.v2.core.ui.views

import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import androidx.core.content.ContextCompat
import graphics.utils.dpToPx
import graphics.utils.dpToPxAsFloat
import app.extensions.DensityHolder
import app.theme.view.ThemedView2
import app.theme.ThemeColors
import timber.log.Timber
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Theme-aware [com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView] that dims everything
 * outside an overlay shape (circle, square, or a resizable rectangle).
 *
 * ### Dynamic Overlay Mode
 * When the overlay shape is [OverlayShape.DYNAMIC], a rectangle with corner markers is drawn
 * and its corners and edges can be dragged to resize it. [overlaySourceRect] returns the
 * overlay area in source image coordinates.
 *
 * ### Gesture Handling
 * Touches outside the corner and edge handles go to the default pan and zoom handling.
 *
 * @see OverlayShape
 */
class SubsamplingScaleImageView(
    context: Context,
    attrs: AttributeSet,
) : com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView(context, attrs), ThemedView2 {
    /**
     * Filled by the app component's injection in the first init block; in edit mode nothing
     * assigns it, so reading it there throws because it is lateinit.
     */
    @Inject
    override lateinit var theme: ThemeColors

    /**
     * Shape of the transparent overlay cut out of the dimmed view.
     */
    enum class OverlayShape(
        private val style: Int,
    ) {
        /**
         * The numbers are the values the shape XML attribute can hold; fromStyle maps them back to
         * a constant.
         */
        CIRCLE(16),
        SQUARE(32),
        DYNAMIC(48),
        ;

        companion object {
            /**
             * Built once from all constants and keyed by style, so a lookup of an unknown number
             * yields null instead of throwing.
             */
            private val styleMap: Map<Int, OverlayShape> = values().associateBy(OverlayShape::style)

            fun fromStyle(style: Int): OverlayShape? = styleMap[style]
        }
    }

    /** Represents the dragging handle currently being interacted with. */
    sealed interface DragState {
        /**
         * Objects, so the touch code compares states with == and is checks; Idle means the gesture
         * belongs to the base class's pan and zoom.
         */
        object Idle : DragState

        /**
         * Set by hitTestCorner on a down event; moving a corner changes two sides of overlayBounds
         * at once.
         */
        sealed interface Corner : DragState {
            object BottomRightCorner : Corner

            object TopLeftCorner : Corner

            object TopRightCorner : Corner

            object BottomLeftCorner : Corner
        }

        /**
         * Set by hitTestEdge only when no corner zone matched; moving an edge changes one side.
         */
        sealed interface Edge : DragState {
            object TopEdge : Edge

            object BottomEdge : Edge

            object LeftEdge : Edge

            object RightEdge : Edge
        }
    }

    /** Sides on which the image edges lie inside the overlay. */
    enum class Side {
        /**
         * Returned by computeSide when every image edge lies on or outside overlayBounds, so
         * snapToSide does nothing.
         */
        NONE,
        TOP,
        LEFT,
        BOTTOM,
        RIGHT,
        /**
         * The two-side values win over single sides in computeSide's order, and snapToSide then
         * moves the centre on both axes.
         */
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_RIGHT,
        BOTTOM_LEFT,
    }

    // ── State ──────────────────────────────────────────────────────────────

    private var shape: OverlayShape = OverlayShape.DYNAMIC

    /**
     * Set from the applyRipple XML attribute in the second init block, false when the attribute is
     * absent.
     */
    override var applyRipple: Boolean = false

    /** Radius of the overlay in view pixels. */
    var overlayRadius: Float = 0f

    // ── Initialization ─────────────────────────────────────────────────────

    init {
        // isInEditMode is true inside a layout preview. Only DensityHolder is refreshed there, and
        // the app component is not touched. Kotlin runs initialisers and init blocks in source
        // order, so this block runs before the dpToPx-backed properties declared further down.
        if (isInEditMode) {
            DensityHolder.refresh(context, null)
        } else {
            CitiesApplication.getInstance().appComponent.injectSubsamplingScaleImageView(this)
        }
    }

    // ── Layout / Measurement ───────────────────────────────────────────────

    private val inEditMode: Boolean = isInEditMode

    /**
     * Runs after the first init block and reads this view's XML attributes from the styleable set.
     */
    init {
        context.theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.SubsamplingScaleImageView,
                0,
                0,
            ).apply {
                try {
                    // The default 48 selects DYNAMIC, and an unknown number makes fromStyle return
                    // null, so the elvis also falls back to DYNAMIC.
                    shape =
                        OverlayShape.fromStyle(
                            getInt(
                                R.styleable.SubsamplingScaleImageView_shape,
                                48,
                            ),
                        ) ?: OverlayShape.DYNAMIC
                    applyRipple =
                        getBoolean(
                            R.styleable.SubsamplingScaleImageView_applyRipple,
                            false,
                        )
                } finally {
                    // In finally so the TypedArray is recycled even when reading an attribute
                    // throws.
                    recycle()
                }
            }
    }

    /**
     * Gap between the square overlay and the nearer pair of view edges. updateOverlay subtracts it
     * from the shorter half-side, and snapToSide repeats that subtraction.
     */
    private val edgeMargin: Int = dpToPx(48)

    /**
     * Starts at 48dp and is replaced on the first onSizeChanged; fitToBounds uses it as the
     * vertical limit that keeps the image covering the centred square.
     */
    private var bottomMargin: Int = dpToPx(48)

    private var sideMargin: Int = dpToPx(48)

    // ── Handle / Hit-Testing ───────────────────────────────────────────────

    /** Half-size of the corner/edge hit-testing zones and length of the corner markers (24dp). */
    private val handleSize: Int = dpToPx(24)

    // ── Overlay Geometry ───────────────────────────────────────────────────

    private val overlayCenter: PointF = PointF()

    /**
     * View-pixel rectangle of the cutout, shared by hit-testing, dragging, drawing, computeSide
     * and overlaySourceRect. updateOverlay resets it to a centred square on every resize.
     */
    private val overlayBounds: RectF = RectF()

    /** Minimal distance of dragged handles from the view edges [top, left, bottom, right]. */
    var insets: FloatArray =
        floatArrayOf(
            dpToPxAsFloat(48),
            dpToPxAsFloat(48),
            dpToPxAsFloat(48),
            dpToPxAsFloat(48),
        )

    /** Corner radius in pixels (16dp). */
    var cornerRadius: Float = dpToPxAsFloat(16)

    // ── Paint Objects ──────────────────────────────────────────────────────

    private val backgroundPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Fills the whole offscreen layer in onDraw; clearPaint then erases the overlay area
            // from this dim fill.
            color = ContextCompat.getColor(context, R.color.app_overlay_dark)
            style = Paint.Style.FILL
        }

    /** Paint with `CLEAR` porter-duff mode to punch transparent holes in offscreen layers. */
    private val clearPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            // CLEAR sets destination pixels to transparent, whatever colour the paint has.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

    /** White border stroke for dynamic overlay edges. */
    private val borderPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPxAsFloat(1)
            color = 0xFFFFFFFF.toInt()
        }

    /** Solid corner marker strokes for dynamic overlay handle indicators. */
    private val cornerPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = dpToPxAsFloat(4)
            color = 0xFFFFFFFF.toInt()
        }

    // ── Gesture State ──────────────────────────────────────────────────────

    private var dragState: DragState = DragState.Idle

    // ── Measurement ────────────────────────────────────────────────────────

    override fun onSizeChanged(
        newWidth: Int,
        newHeight: Int,
        oldWidth: Int,
        oldHeight: Int,
    ) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        // Resets the overlay to a centred square for the new size, which replaces any rectangle
        // dragged in DYNAMIC mode.
        updateOverlay(newWidth, newHeight)
        // Margins that centre a square of side min(width, height) - 2 * edgeMargin. For example,
        // (1920 - 792) / 2 = 564. They equal the overlay's inset on each axis.
        bottomMargin =
            (newHeight - (min(newWidth, newHeight) - edgeMargin * 2)) / 2
        // Same rule on the horizontal axis. On a 1080-pixel-wide view this gives (1080 - 792) / 2
        // = 144, the overlay's left inset.
        sideMargin =
            (newWidth - (min(newWidth, newHeight) - edgeMargin * 2)) / 2
    }

    // ── Overlay Geometry ───────────────────────────────────────────────────

    /**
     * Recomputes the overlay center, radius and bounds for the given view size.
     * Called when the view is resized.
     */
    private fun updateOverlay(
        width: Int,
        height: Int,
    ) {
        // Integer division before the float conversion drops the half pixel of an odd size, so a
        // width of 1081 gives a centre x of 540.
        val halfWidth: Float = (width / 2).toFloat()
        val halfHeight: Float = (height / 2).toFloat()

        // Shorter half-side minus edgeMargin: a 1080 by 1920 view with edgeMargin 144 px gives 540
        // - 144 = 396. The result is negative when the shorter side is under twice edgeMargin.
        overlayRadius = min(halfWidth, halfHeight) - edgeMargin

        overlayCenter.x = halfWidth
        overlayCenter.y = halfHeight

        // A square of side 2 * overlayRadius around the centre; the example above gives left 144,
        // top 564, right 936, bottom 1356.
        overlayBounds.top = halfHeight - overlayRadius
        overlayBounds.left = halfWidth - overlayRadius
        overlayBounds.bottom = halfHeight + overlayRadius
        overlayBounds.right = halfWidth + overlayRadius
    }

    // ── Hit-Testing ────────────────────────────────────────────────────────

    private fun hitTestCorner(event: MotionEvent): DragState {
        // Each zone is a square of side 2 * handleSize centred on one overlay corner.
        // rectBottomRight is centred on the top-left corner (left, top).
        val rectBottomRight: RectF =
            RectF(
                /* left = */
                overlayBounds.left - handleSize,
                /* top = */
                overlayBounds.top - handleSize,
                /* right = */
                overlayBounds.left + handleSize,
                /* bottom = */
                overlayBounds.top + handleSize,
            )
        // rectBottomLeft is centred on the top-right corner (right, top).
        val rectBottomLeft: RectF =
            RectF(
                /* left = */
                overlayBounds.right - handleSize,
                /* top = */
                overlayBounds.top - handleSize,
                /* right = */
                overlayBounds.right + handleSize,
                /* bottom = */
                overlayBounds.top + handleSize,
            )

        // rectTopLeft is centred on the bottom-left corner (left, bottom).
        val rectTopLeft: RectF =
            RectF(
                /* left = */
                overlayBounds.left - handleSize,
                /* top = */
                overlayBounds.bottom - handleSize,
                /* right = */
                overlayBounds.left + handleSize,
                /* bottom = */
                overlayBounds.bottom + handleSize,
            )

        // rectTopRight is centred on the bottom-right corner (right, bottom).
        val rectTopRight: RectF =
            RectF(
                /* left = */
                overlayBounds.right - handleSize,
                /* top = */
                overlayBounds.bottom - handleSize,
                /* right = */
                overlayBounds.right + handleSize,
                /* bottom = */
                overlayBounds.bottom + handleSize,
            )

        // Each zone maps to the corner it covers. The top corners are tested first, which decides
        // the result only when zones overlap, once a side is shorter than 2 * handleSize.
        return when {
            rectBottomRight.contains(event.x, event.y) -> DragState.Corner.TopLeftCorner
            rectBottomLeft.contains(event.x, event.y) -> DragState.Corner.TopRightCorner
            rectTopLeft.contains(event.x, event.y) -> DragState.Corner.BottomLeftCorner
            rectTopRight.contains(event.x, event.y) -> DragState.Corner.BottomRightCorner
            else -> DragState.Idle
        }
    }

    /**
     * Called only after hitTestCorner missed. Each band is 2 * handleSize thick along one side and
     * reaches handleSize past both ends, so it also covers the corners; the earlier corner test
     * gives corners priority.
     */
    private fun hitTestEdge(event: MotionEvent): DragState {
        val topEdge: RectF =
            RectF(
                /* left = */
                overlayBounds.left - handleSize,
                /* top = */
                overlayBounds.top - handleSize,
                /* right = */
                overlayBounds.right + handleSize,
                /* bottom = */
                overlayBounds.top + handleSize,
            )

        val leftEdge: RectF =
            RectF(
                /* left = */
                overlayBounds.left - handleSize,
                /* top = */
                overlayBounds.top - handleSize,
                /* right = */
                overlayBounds.left + handleSize,
                /* bottom = */
                overlayBounds.bottom + handleSize,
            )

        val bottomEdge: RectF =
            RectF(
                /* left = */
                overlayBounds.left - handleSize,
                /* top = */
                overlayBounds.bottom - handleSize,
                /* right = */
                overlayBounds.right + handleSize,
                /* bottom = */
                overlayBounds.bottom + handleSize,
            )

        val rightEdge: RectF =
            RectF(
                /* left = */
                overlayBounds.right - handleSize,
                /* top = */
                overlayBounds.top - handleSize,
                /* right = */
                overlayBounds.right + handleSize,
                /* bottom = */
                overlayBounds.bottom + handleSize,
            )

        // Top and left are tested before bottom and right, which matters only where bands overlap
        // on a small overlay.
        return when {
            topEdge.contains(event.x, event.y) -> DragState.Edge.TopEdge
            leftEdge.contains(event.x, event.y) -> DragState.Edge.LeftEdge
            bottomEdge.contains(event.x, event.y) -> DragState.Edge.BottomEdge
            rightEdge.contains(event.x, event.y) -> DragState.Edge.RightEdge
            else -> DragState.Idle
        }
    }

    // ── Touch Event Handling ───────────────────────────────────────────────

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Pointer-down and pointer-up actions of extra fingers match none of these branches and go
        // to the base class at the end.
        when (event.action) {
            /* ACTION_MOVE */ MotionEvent.ACTION_MOVE -> {
                Timber.d("onTouchEvent: MOVE")
                // With no handle grabbed, the move belongs to the base class's pan and zoom.
                if (dragState == DragState.Idle) {
                    Timber.d("onTouchEvent: No DRAG returning")
                    return super.onTouchEvent(event)
                }

                // Keeps the finger point inside the view minus insets: x between insets[1] and
                // width - insets[3], y between insets[0] and height - insets[2].
                val x: Float =
                    event.x
                        .coerceAtLeast(insets[1])
                        .coerceAtMost(width - insets[3])
                val y: Float =
                    event.y
                        .coerceAtLeast(insets[0])
                        .coerceAtMost(height - insets[2])

                // Each limit keeps a dragged side at least 2 * handleSize + 8dp from the opposite
                // side. clampedY caps a new top and clampedX caps a new left. With handleSize 72
                // px and 8dp at 24 px, a top can go no lower than bottom - 168.
                val clampedY: Float = y.coerceAtMost(overlayBounds.bottom - handleSize * 2 - dpToPx(8))
                val clampedX: Float = x.coerceAtMost(overlayBounds.right - handleSize * 2 - dpToPx(8))
                // clampedRight is a y value that sets the floor for a new bottom, and clampedLeft
                // is an x value that sets the floor for a new right.
                val clampedRight: Float = y.coerceAtLeast(overlayBounds.top + handleSize * 2 + dpToPx(8))
                val clampedLeft: Float = x.coerceAtLeast(overlayBounds.left + handleSize * 2 + dpToPx(8))

                when (dragState) {
                    is DragState.Corner.BottomLeftCorner -> {
                        // Each corner sets one vertical and one horizontal side from the limits
                        // above. The opposite sides stay put, so the rectangle can stop being
                        // square.
                        overlayBounds.bottom = clampedRight
                        overlayBounds.left = clampedX
                    }

                    is DragState.Corner.BottomRightCorner -> {
                        overlayBounds.bottom = clampedRight
                        overlayBounds.right = clampedLeft
                    }

                    is DragState.Corner.TopLeftCorner -> {
                        overlayBounds.top = clampedY
                        overlayBounds.left = clampedX
                    }

                    is DragState.Corner.TopRightCorner -> {
                        overlayBounds.top = clampedY
                        overlayBounds.right = clampedLeft
                    }

                    is DragState.Edge.BottomEdge -> {
                        overlayBounds.bottom = clampedRight
                    }

                    is DragState.Edge.LeftEdge -> {
                        overlayBounds.left = clampedX
                    }

                    is DragState.Edge.RightEdge -> {
                        overlayBounds.right = clampedLeft
                    }

                    is DragState.Edge.TopEdge -> {
                        overlayBounds.top = clampedY
                    }

                    is DragState.Idle -> {}
                }
                if (dragState != DragState.Idle) {
                    // Requests a redraw so onDraw paints the cutout at the new bounds.
                    invalidate()
                }
            }

            /* ACTION_CANCEL */ MotionEvent.ACTION_CANCEL -> {
                // Drops the drag without snapping; only the up branch calls snapToSide.
                dragState = DragState.Idle
            }

            /* ACTION_UP */ MotionEvent.ACTION_UP -> {
                Timber.d("onTouchEvent: UP")
                // Ends the drag first so later moves go to the base class. snapToSide runs on
                // every release, whether a handle or the image was dragged.
                dragState = DragState.Idle
                snapToSide()
            }

            /* ACTION_DOWN */ MotionEvent.ACTION_DOWN -> {
                Timber.d("onTouchEvent: DOWN")
                // Corners are tested before edges because every corner zone also lies inside two
                // edge bands.
                val corner: DragState = hitTestCorner(event)
                if (corner is DragState.Corner) {
                    dragState = corner
                    Timber.d("onTouchEvent: Corner clicked $corner")
                    // Returning true claims the gesture so this view receives the following moves;
                    // the base class never sees this down event.
                    return true
                }

                val edge: DragState = hitTestEdge(event)
                Timber.d("onTouchEvent: $edge")
                // A miss on both tests leaves dragState Idle, and the down event goes on to the
                // base class below.
                if (edge is DragState.Edge) {
                    dragState = edge
                    Timber.d("onTouchEvent: Edge clicked $edge")
                    return true
                }
            }
        }
        // Reached by every event not returned above, including moves while a handle is being
        // dragged, so the base class sees those too.
        return super.onTouchEvent(event)
    }

    // ── Drawing ────────────────────────────────────────────────────────────

    override fun onImageLoaded() {
        // Runs once the source size is known; overlayRadius comes from the last onSizeChanged.
        super.onImageLoaded()
        // At the smallest zoom the shorter image side exactly spans the overlay diameter: radius
        // 396 and a 4000 by 3000 image give 792 / 3000 = 0.264.
        minScale = overlayRadius * 2 / min(sWidth, sHeight)
        // At least 8 and never below minScale, so an image small enough that minScale exceeds 8
        // gets equal limits.
        maxScale = max(minScale, 8F)
    }

    /**
     * Draws the image dimmed background, overlay shape cutout, and decorative elements.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Until the image is ready, neither the dim layer nor the cutout is drawn.
        if (!isReady) return

        // Saved before saveLayer so restoreToCount below pops the layer and composites it over the
        // image.
        val saveCount: Int = canvas.saveCount
        // The offscreen layer makes CLEAR erase only the dim fill; drawn straight on the canvas,
        // it would also erase the image pixels drawn by super.onDraw.
        canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawPaint(backgroundPaint)
        when (shape) {
            OverlayShape.CIRCLE -> {
                // CIRCLE uses the centre and radius from updateOverlay rather than overlayBounds,
                // so a dragged rectangle does not change the circle.
                canvas.drawCircle(overlayCenter.x, overlayCenter.y, overlayRadius, clearPaint)
            }

            OverlayShape.SQUARE -> {
                // SQUARE cuts out overlayBounds, which starts as the centred square.
                canvas.drawRect(overlayBounds, clearPaint)
            }

            OverlayShape.DYNAMIC -> {
                // Clear first, then the 1dp outline, then the corner markers over it.
                canvas.drawRect(overlayBounds, clearPaint)
                canvas.drawRect(overlayBounds, borderPaint)

                // Each corner gets two strokes of length handleSize along its two sides; top-left:
                // down the left side, then along the top.
                canvas.drawLine(overlayBounds.left, (overlayBounds.top + handleSize), overlayBounds.left, overlayBounds.top, cornerPaint)
                canvas.drawLine(overlayBounds.left, overlayBounds.top, (overlayBounds.left + handleSize), overlayBounds.top, cornerPaint)

                // Top-right corner: a stroke along the top ending at the corner, then one down the
                // right side.
                canvas.drawLine(
                    /* startX = */
                    overlayBounds.right - handleSize,
                    /* startY = */
                    overlayBounds.top,
                    /* stopX = */
                    overlayBounds.right,
                    /* stopY = */
                    overlayBounds.top,
                    /* paint = */
                    cornerPaint,
                )
                canvas.drawLine(overlayBounds.right, overlayBounds.top, overlayBounds.right, (overlayBounds.top + handleSize), cornerPaint)

                // Bottom-right corner: up the right side to the corner, then back along the
                // bottom.
                canvas.drawLine(
                    /* startX = */
                    overlayBounds.right,
                    /* startY = */
                    overlayBounds.bottom - handleSize,
                    /* stopX = */
                    overlayBounds.right,
                    /* stopY = */
                    overlayBounds.bottom,
                    /* paint = */
                    cornerPaint,
                )
                canvas.drawLine(overlayBounds.right, overlayBounds.bottom, overlayBounds.right - handleSize, overlayBounds.bottom, cornerPaint)

                // Bottom-left corner: along the bottom to the corner, then up the left side.
                canvas.drawLine(overlayBounds.left + handleSize, overlayBounds.bottom, overlayBounds.left, overlayBounds.bottom, cornerPaint)
                canvas.drawLine(overlayBounds.left, overlayBounds.bottom, overlayBounds.left, overlayBounds.bottom - handleSize, cornerPaint)
            }
        }

        // Pops the layer, blending the dimmed layer and its hole over the image.
        canvas.restoreToCount(saveCount)
    }

    // ── Panning ────────────────────────────────────────────────────────────

    /**
     * Pans the image back so that it covers the overlay again when one of its edges
     * has moved inside the overlay.
     */
    protected fun snapToSide() {
        val side: Side = computeSide()
        // NONE means the image already covers the overlay, so no animation starts.
        if (side == Side.NONE) return

        // center is the source point at the view centre; when it is null, before the image is
        // ready, the method ends.
        val center: PointF = center ?: return
        // The square overlay's radius in source pixels: half the shorter measured side minus
        // edgeMargin, divided by the scale. 396 view pixels at scale 0.5 give 792. The local
        // shadows the property and does not follow dragged bounds.
        val overlayRadius: Float = (min(measuredWidth, measuredHeight) / 2F - edgeMargin) / scale

        // Each target puts an image edge on the square overlay's edge. LEFT sets centre x to 792,
        // so source x 0 lands 792 * 0.5 = 396 view pixels left of the view centre. Corner cases
        // set both axes; single sides keep the other coordinate.
        when (side) {
            Side.BOTTOM -> animateCenter(PointF(center.x, sHeight - overlayRadius)) // bottom
            Side.BOTTOM_LEFT -> animateCenter(PointF(overlayRadius, sHeight - overlayRadius)) // bottom-left
            Side.BOTTOM_RIGHT -> animateCenter(PointF(sWidth - overlayRadius, sHeight - overlayRadius)) // bottom-right
            Side.LEFT -> animateCenter(PointF(overlayRadius, center.y)) // left
            Side.RIGHT -> animateCenter(PointF(sWidth - overlayRadius, center.y)) // right
            Side.TOP -> animateCenter(PointF(center.x, overlayRadius)) // top
            Side.TOP_LEFT -> animateCenter(PointF(overlayRadius, overlayRadius)) // top-left
            // The else branch yields null, so ?.start() starts nothing there.
            Side.TOP_RIGHT -> animateCenter(PointF(sWidth - overlayRadius, overlayRadius)) // top-right
            else -> null
        }?.start()
    }

    /**
     * Determines on which sides the image edges lie inside the overlay bounds,
     * using source-to-view coordinate conversion of the image corners.
     */
    private fun computeSide(): Side {
        // Maps the image's top-left and bottom-right source corners into view pixels; a null from
        // either mapping reports NONE.
        val topLeft: PointF? = sourceToViewCoord(0F, 0F)
        val bottomRight: PointF? = sourceToViewCoord(sWidth.toFloat(), sHeight.toFloat())
        if (topLeft == null || bottomRight == null) return Side.NONE

        // near means that image edge lies inside the overlay, leaving part of the cutout without
        // image; topLeft.y at 600 against an overlay top of 564 sets nearTop.
        val nearTop: Boolean = topLeft.y > overlayBounds.top
        val nearLeft: Boolean = topLeft.x > overlayBounds.left
        val nearBottom: Boolean = bottomRight.y < overlayBounds.bottom
        val nearRight: Boolean = bottomRight.x < overlayBounds.right

        // Pairs come before single sides, top before bottom and left before right. An image
        // shorter than the overlay sets both nearTop and nearBottom and resolves to a top case.
        return when {
            nearTop && nearLeft -> Side.TOP_LEFT
            nearTop && nearRight -> Side.TOP_RIGHT
            nearBottom && nearRight -> Side.BOTTOM_RIGHT
            nearBottom && nearLeft -> Side.BOTTOM_LEFT
            nearTop -> Side.TOP
            nearLeft -> Side.LEFT
            nearBottom -> Side.BOTTOM
            nearRight -> Side.RIGHT
            else -> Side.NONE
        }
    }

    /**
     * The pan limit that fitToBounds applies. The served library keeps its own limit and its
     * fitToBounds private, so once ready the library is left at its loosest limit,
     * PAN_LIMIT_OUTSIDE, and this view keeps the image in bounds itself after each pan or zoom.
     */
    private var panLimit: Int = PAN_LIMIT_INSIDE

    /**
     * Runs once the image is ready. It loosens the base class's pan limit, then installs a
     * listener that applies this class's own limits after every change.
     */
    override fun onReady() {
        super.onReady()
        setPanLimit(PAN_LIMIT_OUTSIDE)
        // Every scale or centre change calls back into fitToBounds, including the ones fitToBounds
        // makes itself through setScaleAndCenter.
        setOnStateChangedListener(object : com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnStateChangedListener {
            override fun onScaleChanged(newScale: Float, origin: Int) = fitToBounds(true)

            override fun onCenterChanged(newCenter: PointF, origin: Int) = fitToBounds(true)
        })
        // Applies the limits once right away, before any gesture changes the state.
        fitToBounds(true)
    }

    private fun fitToBounds(center: Boolean) {
        // Copied to a var because Kotlin parameters are read-only and the pan-limit check may turn
        // centring off.
        var center: Boolean = center
        if (panLimit == PAN_LIMIT_OUTSIDE && isReady) {
            center = false
        }

        // Source point at the view centre; when it is null, before the image is ready, the method
        // ends.
        val sCenter: PointF = getCenter() ?: return
        // Limits the scale to the range set in onImageLoaded; the outer max keeps that range valid
        // when maxScale is below minScale.
        val scale: Float = getScale().coerceIn(minScale, max(minScale, maxScale))
        // The view position of the image's top-left corner, from the centre and the scale.
        val vTranslate = PointF(width / 2f - sCenter.x * scale, height / 2f - sCenter.y * scale)
        // Kept so the end of the method can tell whether any limit moved the image.
        val vTranslateBefore = PointF(vTranslate.x, vTranslate.y)
        // Image size in view pixels at that scale.
        val scaleWidth: Float = scale * sWidth
        val scaleHeight: Float = scale * sHeight

        if (panLimit == PAN_LIMIT_CENTER && isReady) {
            // PAN_LIMIT_CENTER keeps the image's right edge at or past the view centre and, with
            // the upper limits below, its left edge at or before it, so the centre stays over the
            // image.
            vTranslate.x = max(vTranslate.x, (width / 2) - scaleWidth)
            vTranslate.y = max(vTranslate.y, (height / 2) - scaleHeight)
        } else if (center) {
            // Centred mode: the image's right edge may not sit left of width - sideMargin, nor its
            // bottom above height - bottomMargin. With width 1080, sideMargin 144 and a
            // 2000-pixel-wide image, vTranslate.x stays at or above 1080 - 2000 - 144 = -1064.
            vTranslate.x = max(vTranslate.x, (width - scaleWidth) - sideMargin)
            vTranslate.y = max(vTranslate.y, (height - scaleHeight) - bottomMargin)
        } else {
            // Loosest mode: the image may move until its far edge reaches the view's left or top
            // edge.
            vTranslate.x = max(vTranslate.x, -scaleWidth)
            vTranslate.y = max(vTranslate.y, -scaleHeight)
        }

        val maxTx: Float
        val maxTy: Float
        if (panLimit == PAN_LIMIT_CENTER && isReady) {
            maxTx = max(0, width / 2).toFloat()
            maxTy = max(0, height / 2).toFloat()
        } else if (center) {
            // Centred mode: the image's left edge may not pass sideMargin, nor its top pass
            // bottomMargin, so the example's x ends between -1064 and 144.
            maxTx = max(0, (sideMargin)).toFloat()
            maxTy = max(0, (bottomMargin)).toFloat()
        } else {
            maxTx = max(0, width).toFloat()
            maxTy = max(0, height).toFloat()
        }

        // min runs after max, so when an image is narrower than the overlay and the two limits
        // cross, the upper limit wins and the image's left edge sits at sideMargin.
        vTranslate.x = min(vTranslate.x, maxTx)
        vTranslate.y = min(vTranslate.y, maxTy)

        // Moves the image only when a bound moved it by half a pixel or more, so the call that
        // this triggers finds nothing left to change.
        if (scale != getScale() || abs(vTranslate.x - vTranslateBefore.x) >= 0.5f ||
            abs(vTranslate.y - vTranslateBefore.y) >= 0.5f
        ) {
            // Turns the clamped translation back into a source centre with (width / 2 -
            // vTranslate) / scale, the inverse of the formula above.
            setScaleAndCenter(scale, PointF((width / 2f - vTranslate.x) / scale, (height / 2f - vTranslate.y) / scale))
        }
    }

    /** The overlay area in source image pixel coordinates, computed from the current transform. */
    val overlaySourceRect: Rect
        get() {
            // Maps the overlay's top-left view corner to source pixels; a null mapping, as before
            // the image is ready, returns an empty Rect.
            val topLeft0: PointF = viewToSourceCoord(overlayBounds.left, overlayBounds.top) ?: return Rect()

            // Despite its name, topLeft1 is the source point of the overlay's bottom-right corner.
            val topLeft1: PointF = viewToSourceCoord(overlayBounds.right, overlayBounds.bottom) ?: return Rect()

            // toInt truncates toward zero, so fractional source coordinates are cut off rather
            // than rounded.
            return Rect(
                topLeft0.x.toInt(),
                topLeft0.y.toInt(),
                topLeft1.x.toInt(),
                topLeft1.y.toInt(),
            )
        }

    /**
     * Returns the isInEditMode value captured at construction.
     */
    override val isEditMode: Boolean get() = inEditMode
}
