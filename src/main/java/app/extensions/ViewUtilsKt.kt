package app.extensions

import android.graphics.PointF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import timber.log.Timber

/**
 * Extension function to check if the text in a TextView is ellipsized (cut off).
 * Ellipsization occurs when a text exceeds the available space and is truncated with "...".
 */
fun TextView.isEllipsized(): Boolean {
    val currentLayout = layout ?: return false  // Return false if there's no layout (i.e., text is not measured yet)
    val lineCount = currentLayout.lineCount
    // Only the last laid-out line is checked; ellipsis on an earlier line is not counted.
    return lineCount > 0 && currentLayout.getEllipsisCount(lineCount - 1) > 0  // Check if any characters are ellipsized in the last line
}

/** [isEllipsized] as a property, for callers that read it without a call. */
@get:JvmName("isEllipsizedProperty")
val TextView.isEllipsized: Boolean
    get() = isEllipsized()

/**
 * Extension function to determine if a PointF (representing a point) is inside the bounds of a View.
 * This is useful for checking if a touch event occurred within the view's bounds.
 *
 * @param pointClicked The point to check, represented as a PointF (x, y coordinates in pixels).
 * @return True if the point is inside the view's bounds, false otherwise.
 */
fun View.isPointInside(pointClicked: PointF): Boolean {
    // The bounds are in screen coordinates, so pointClicked must be in screen coordinates too
    // (e.g. MotionEvent rawX/rawY), not view-local ones.
    val mLocationOnScreen = IntArray(2)  // Array to store the screen location of the view
    getLocationOnScreen(mLocationOnScreen)  // Get the view's location on the screen

    val left = mLocationOnScreen[0]  // Get the left X coordinate of the view
    val top = mLocationOnScreen[1]   // Get the top Y coordinate of the view

    val width = this.width
    val height = this.height

    // Check if the point (x, y) is within the bounds of the view
    return (pointClicked.x in left.toFloat()..(left + width).toFloat())
            && (pointClicked.y in top.toFloat()..(top + height).toFloat())
}

/**
 * Makes the view visible if the given condition is true; otherwise, it hides the view completely.
 *
 * @param visible Determines whether to show (VISIBLE) or hide (GONE) the view.
 * @return The same view instance for chaining.
 */
infix fun <T : View> T.setVisibleIf(visible: Boolean) = apply {
    if (visible) setVisible() else setGone()
}

/**
 * Makes the view invisible if the given condition is true; otherwise, it makes the view visible.
 *
 * @param visible Determines whether to set the view as INVISIBLE or VISIBLE.
 * @return The same view instance for chaining.
 */
fun <T : View> T.setInvisibleIf(visible: Boolean) = apply {
    // Despite the parameter name, true hides the view while keeping its space (INVISIBLE), and
    // false shows it.
    if (visible) setInvisible() else setVisible()
}

/**
 * Sets the given view's visibility to VISIBLE and returns the view itself for method chaining.
 *
 * @return The same view instance with VISIBLE state.
 */
fun <T : View> T.setVisible() = apply { visibility = View.VISIBLE }

/**
 * Sets the given view's visibility to INVISIBLE and returns the view itself for method chaining.
 *
 * @return The same view instance with INVISIBLE state.
 */
fun <T : View> T.setInvisible() = apply { visibility = View.INVISIBLE }

/**
 * Sets the given view's visibility to GONE and returns the view itself for method chaining.
 *
 * @return The same view instance with GONE state.
 */
fun <T : View> T.setGone() = apply { visibility = View.GONE }

/**
 * Sets the given view's visibility to GONE if the specified condition is true.
 * Otherwise, it sets it to VISIBLE.
 *
 * @param isGone If true, the view is hidden with GONE; otherwise, it is shown as VISIBLE.
 * @return The same view instance for chaining.
 */
fun <T : View> T.setGoneIf(isGone: Boolean) = apply {
    if (isGone) setGone() else setVisible()
}

/**
 * Resets the alpha (transparency) value of the given view to fully opaque (1.0).
 *
 * @return The same view instance with alpha reset.
 */
fun <T : View> T.resetAlpha() = apply { alpha = 1f }

/**
 * Makes the given view visible and fully opaque (alpha 1.0).
 *
 * @return The same view instance with updated visibility and alpha.
 */
fun <T : View> T.makeVisibleAndOpaque() = apply { resetAlpha().setVisible() }

/**
 * Builds a static layout for rendering text within a given width.
 * This is useful for dynamically calculating text layout.
 *
 * @param text The text content to be displayed.
 * @param textPaint The paint object used for text styling.
 * @param availableWidth The width available for the text.
 * @param alignment The text alignment (left, center, right).
 * @return A `StaticLayout` instance containing the formatted text.
 */
fun buildStaticLayout(
    text: CharSequence,
    textPaint: TextPaint,
    availableWidth: Int,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
): StaticLayout {
    // A negative width is clamped to 0, e.g. when padding exceeds the space. includePad plus
    // multiplier 1 and no extra spacing gives plain line heights.
    return StaticLayout.Builder.obtain(text, 0, text.length, textPaint, availableWidth.coerceAtLeast(0))
        .setAlignment(alignment)
        .setIncludePad(true)
        .setLineSpacing(0f, 1f)
        .build()
}

/**
 * Counts the number of lines a TextView's content will occupy given an available width.
 * This helps in determining the required height dynamically.
 *
 * @param availableWidth The width available for the text.
 * @return The number of lines the text will span.
 */
fun TextView.lineCountFor(availableWidth: Int): Int {
    // Only the text and paint come from the view. Its padding, maxLines and line spacing do not
    // affect this count, so availableWidth should already exclude padding.
    val static = buildStaticLayout(text, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL)
    return static.lineCount
}

/**
 * Recursively enables or disables a ViewGroup and its children, obeying exclusions.
 *
 * @param enabled Whether the ViewGroup (and children) should be enabled.
 * @param excludeViewIds IDs of views that should NOT be changed.
 * @param excludeChildrenOfViewGroupIds IDs of ViewGroups whose children should NOT be touched.
 * @return The same ViewGroup instance.
 */
fun ViewGroup.setEnabledRecursive(
    enabled: Boolean,
    excludeViewIds: List<Int> = emptyList(),
    excludeChildrenOfViewGroupIds: List<Int> = emptyList()
): View {
    // 1) If this ViewGroup is excluded, do not change its state and do not change children
    if (excludeViewIds.contains(id)) return this

    // 2) Otherwise, set this ViewGroup's own enabled state
    isEnabled = enabled

    // 3) If children are excluded for this ViewGroup, stop here
    if (excludeChildrenOfViewGroupIds.contains(id)) return this

    // 4) Loop over children
    children.forEach { child ->
        when (child) {
            is ViewGroup -> {
                // The nested group runs the same checks against its own id, so an excluded group
                // keeps its state and its whole subtree is left alone.
                child.setEnabledRecursive(
                    enabled,
                    excludeViewIds,
                    excludeChildrenOfViewGroupIds
                )
            }
            else -> {
                // Only set if the child is not excluded
                if (!excludeViewIds.contains(child.id)) {
                    child.isEnabled = enabled
                }
            }
        }
    }

    return this
}

/**
 * Resolves the desired view size based on the MeasureSpec and the provided desired size.
 *
 * This function is useful when overriding `onMeasure()` to ensure that the view measures
 * itself correctly according to the provided MeasureSpec mode. It respects the `EXACTLY`,
 * `AT_MOST`, and `UNSPECIFIED` modes.
 *
 * @param desired The desired size of the view content (e.g., text size, image size).
 * @param measureSpec The measure specification provided by the parent.
 * @return The resolved size that the view should use, obeying parent constraints.
 */
internal fun resolveDesiredSize(desired: Int, measureSpec: Int): Int {
    val specMode = View.MeasureSpec.getMode(measureSpec) // Extract the mode (EXACTLY, AT_MOST, UNSPECIFIED)
    val specSize = View.MeasureSpec.getSize(measureSpec) // Extract the size constraint

    // For example, AT_MOST 300 with desired 400 resolves to 300. EXACTLY 500 with desired 400
    // resolves to 500.
    val resolved = when (specMode) {
        View.MeasureSpec.EXACTLY -> specSize // Use the exact size given by the parent
        View.MeasureSpec.AT_MOST -> desired.coerceAtMost(specSize) // Ensure it does not exceed the maximum allowed size
        View.MeasureSpec.UNSPECIFIED -> desired // Use the desired size if no constraints are given
        else -> desired // Default to desired size if an unexpected mode is encountered
    }

    // Log when the resolved size is smaller than desired (which might cause clipping)
    if (resolved < desired) {
        // Only shrinking is logged; a resolved size larger than desired is silent.
        Timber.d("The view is too small, the content might get cut. Desired: $desired, actual: $resolved")
    }

    return resolved
}

/** Whether the point lies inside view, with the view as an argument. */
@JvmName("isPointInsideOf")
fun isPointInside(view: View, pointClicked: PointF): Boolean = view.isPointInside(pointClicked)
