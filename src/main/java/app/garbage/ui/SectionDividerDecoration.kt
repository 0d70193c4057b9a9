/*
 * Draws dividers and disabled shading for the configuration list, and adds top spacing to toggle
 * and group rows. In onDraw each child is paired with the next one. A divider goes under a row
 * only when both are visible simple garbage-type rows. Section rows whose adapter item reports
 * enabled as false are dimmed with translucent black. The divider is the theme's listDivider, or
 * plain gray when the theme has none.
 */
package app.garbage.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.withClip
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeColors
import app.ui.list.EnabledItem
import graphics.utils.dpToPx
import adapters.ItemAdapter
import kotlin.math.roundToInt

class SectionDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The styled attributes are recycled in both branches, whether or not the theme supplies a
     * drawable.
     */
    private val divider: Drawable = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        .let { attributes ->
            attributes.getDrawable(0)?.also { attributes.recycle() } ?: ColorDrawable(Color.GRAY.also { attributes.recycle() })
        }

    private val tinySpacing = dpToPx(8)
    private val smallSpacing = dpToPx(12)
    private val mediumSpacing = dpToPx(16)
    private val largeSpacing = dpToPx(24)
    private val xlSpacing = dpToPx(32)

    /**
     * Reused by each drawDivider call to receive the row's decorated bounds, so no new Rect is
     * made per draw.
     */
    private val bounds = Rect()
    private val sectionTypes = listOf(
        R.layout.item_configuration_group,
        R.layout.item_configuration_header,
        R.layout.item_configuration_garbage_type_simple,
        R.layout.item_configuration_toggle
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        if (view.visibility == View.GONE) return

        when (viewHolder.itemViewType) {
            R.layout.item_configuration_toggle -> {
                applyTopSpacing(outRect)
            }
            R.layout.item_configuration_group -> {
                applyTopSpacing(outRect)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // For the last child the index is out of range and getChildAt returns null, which
            // shouldDrawDivider treats as no divider.
            val nextChild = parent.getChildAt(i + 1)
            drawDivider(canvas, child, nextChild, parent)
            drawDisabledOverlay(canvas, child, parent)
        }
        canvas.restore()
    }

    private fun applyTopSpacing( rect: Rect) {
        rect.top = mediumSpacing
    }

    private fun drawDivider(canvas: Canvas, child: View, nextChild: View?, parent: RecyclerView) {
        if (!shouldDrawDivider(child, nextChild, parent)) return

        parent.getDecoratedBoundsWithMargins(child, bounds)

        // The divider sits on the bottom edge of the row, including its margins and decorations,
        // shifted by translationY so it follows a moving row. A drawable with no intrinsic height,
        // such as the gray ColorDrawable, is drawn 1 px tall.
        val bottom = bounds.bottom + child.translationY.roundToInt()
        val top = bottom - divider.intrinsicHeight.coerceAtLeast(1)

        val currentViewHolder = parent.getChildViewHolder(child)

        // Simple rows start their divider 72 dp in from the row's x position, and it runs to the
        // row's right edge.
        val dividerIndent = if (currentViewHolder.itemViewType == R.layout.item_configuration_garbage_type_simple) {
            dpToPx(72)
        } else {
            dpToPx(16)
        }

        divider.setBounds(child.x.toInt() + dividerIndent, top, child.right, bottom)
        divider.draw(canvas)
    }

    // Dims section rows whose item is disabled
    private fun drawDisabledOverlay(canvas: Canvas, child: View, parent: RecyclerView) {
        if (child.visibility == View.GONE) return

        val holder = parent.getChildViewHolder(child)
        if (holder.itemViewType !in sectionTypes) return

        // The row's enabled state is read from the adapter item. If the adapter is not an
        // ItemAdapter or the item is not an EnabledItem, the row stays unshaded.
        val position = parent.getChildAdapterPosition(child)
        val adapter = parent.adapter as? ItemAdapter ?: return
        val item = adapter.getItem(position) as? EnabledItem ?: return

        if (item.enabled) return

        canvas.withClip(child.left, child.top, child.right, child.bottom) {
            drawColor(ThemeColors.withAlpha(Color.BLACK, 48))
        }
    }

    private fun shouldDrawDivider(view: View, nextView: View?, parent: RecyclerView): Boolean {
        if (view.visibility != View.VISIBLE || nextView == null) return false

        val currentViewHolder = parent.getChildViewHolder(view)
        val nextViewHolder = parent.getChildViewHolder(nextView)

        return currentViewHolder.itemViewType == R.layout.item_configuration_garbage_type_simple &&
               nextViewHolder.itemViewType == R.layout.item_configuration_garbage_type_simple
    }
}
