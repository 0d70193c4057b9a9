/*
 * Adds 16dp gaps around RecyclerView rows, chosen by each row's view type, which here is its
 * layout resource id. getItemOffsets picks a single rule per row: a top gap only, gaps on the
 * left, right and bottom, or no gap at all.
 */
package adapters

import com.evtevan.cities.R
import graphics.utils.dpToPx
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

	private val topSpacedLayouts = listOf(
		R.layout.page_item_header_row
		, R.layout.content_rv_item
		, R.layout.card_item_row
		, R.layout.card_item_titleimage_descriptive
		, R.layout.card_item_titleimage
		, R.layout.card_item_large_image
		, R.layout.card_item_link_center
		, R.layout.card_item_link_right
		, R.layout.card_item_text_large
		, R.layout.card_item_text_large_right
		, R.layout.card_item_text_medium
		, R.layout.card_item_text_medium_right
		, R.layout.card_item_text_small
		, R.layout.card_item_text_tiny
		, R.layout.card_item_text_small_right
	)

	/**
	 * Converted to pixels once, when the decoration is built.
	 */
	private val spacingPx = 16.dpToPx() // 16dp to px

	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {
		val holder = parent.getChildViewHolder(view)

		// Hidden rows take no space, so they get no gaps.
		if (view.visibility == View.GONE){
			return
		}

		// The checks run in order, so the two literal view types and icon_item take priority over
		// the topSpacedLayouts list.
		if (holder.itemViewType == 2131493117){
			applyTopSpacing(outRect)
		}else if (holder.itemViewType == 2131493203){
			applyFullSpacing(outRect)
		}else if (holder.itemViewType == R.layout.icon_item){
			applyHeaderSpacing(outRect)
		} else if (holder.itemViewType in topSpacedLayouts) {
			applyTopSpacing(outRect)
		}
	}

	/**
	 * The top side is left as it is.
	 */
	private fun applyFullSpacing(outRect: Rect) {
		outRect.left = spacingPx
		outRect.right = spacingPx
		outRect.bottom = spacingPx
	}

	private fun applyTopSpacing(outRect: Rect) {
		outRect.top = spacingPx
	}

	private fun applyHeaderSpacing(outRect: Rect) {
		outRect.top = spacingPx
	}
}
