/*
 * Sets the spacing around list rows by comparing each row's view type with layout ids.
 * getItemOffsets gives each matching type one inset pattern: 16 dp on the sides and bottom, 24 dp
 * on top with 16 dp sides, 16 dp sides alone, 16 dp on top alone, or 24 dp on top alone. The two
 * lists hold the layout ids that share the side-only pattern and the 24 dp top pattern.
 */
package app.cardlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import graphics.utils.dpToPx

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Rows with these layouts get side insets only.
     */
    private val fullWidthIds = listOf(R.layout.vhu_city_feed_item, R.layout.vhu_divider, R.layout.vhu_build_post_item)

    /**
     * Rows with these layouts get the 24 dp top gap and no side or bottom inset.
     */
    private val cardIds = listOf(
        R.layout.vhu_entity_item,
        R.layout.vhu_entity_items_item,
        R.layout.vhu_radio_station_item,
        R.layout.vhu_podcast_item,
        R.layout.vhu_listing_item,
        R.layout.vhu_listing_with_text_item,
        R.layout.vhu_listing_with_content_item,
        R.layout.vhu_listing_with_hours_item,
        R.layout.vhu_listing_with_events_item,
        R.layout.vhu_listing_with_episodes_item,
        R.layout.vhu_listing_with_articles_item,
        R.layout.vhu_listing_with_stations_item,
        R.layout.vhu_listing_with_images_item,
        R.layout.vhu_listing_with_files_item,
        R.layout.vhu_nav_link_item,
        R.layout.vhu_nav_button_item,
        R.layout.vhu_slideshow_with_content_item
    )

    /**
     * Converted to pixels once, when the decoration is created.
     */
    private val smallSpacing = dpToPx(16)
    private val largeSpacing = dpToPx(24)

    private fun applyDefaultInsets(rect: Rect) {
        rect.left = smallSpacing
        rect.right = smallSpacing
        rect.bottom = smallSpacing
    }

    private fun applyTopSmall(rect: Rect, view: RecyclerView) {
        rect.top = smallSpacing
    }

    private fun applyEdgeInsets(rect: Rect) {
        rect.left = smallSpacing
        rect.right = smallSpacing
        rect.bottom = smallSpacing
    }

    private fun applyTopLarge(rect: Rect, view: RecyclerView) {
        rect.top = largeSpacing
    }

    private fun applyTopLargeSideSmall(rect: Rect) {
        rect.top = largeSpacing
        rect.left = smallSpacing
        rect.right = smallSpacing
    }

    private fun applySideInsets(rect: Rect) {
        rect.left = smallSpacing
        rect.right = smallSpacing
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val holder = parent.getChildViewHolder(view)

        // Hidden rows are skipped before any branch runs, so they get no spacing from here.
        if (view.visibility == View.GONE) return
        // The first matching branch wins, and a type that matches none of them keeps the rect as
        // it came in.
        when {
            holder.itemViewType == R.layout.vhu_notification_message -> applyEdgeInsets(outRect)
            holder.itemViewType == R.layout.vhu_nav_button -> applyDefaultInsets(
                outRect
            )
            holder.itemViewType == R.layout.news_none_card -> applyTopLargeSideSmall(outRect)
            fullWidthIds.contains(holder.itemViewType) -> applySideInsets(outRect)
            holder.itemViewType == R.layout.vhu_simple_text -> applyTopSmall(outRect, parent)
            cardIds.contains(holder.itemViewType) -> applyTopLarge(outRect, parent)
        }
    }
}
