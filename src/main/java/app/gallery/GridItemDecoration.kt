/*
 * Sets the spacing around each gallery cell by its view type. Photo and album cells take offsets
 * from the inherited staggered spacing logic, built with a 6 dp offset. Section headers get fixed
 * dp insets. Views that are GONE, or of any other type, keep the zero offsets RecyclerView starts
 * with.
 */
package app.gallery

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.decoration.StaggeredSpacingDecoration
import graphics.utils.dpToPx

class GridItemDecoration : StaggeredSpacingDecoration(/* offset = */ dpToPx(6)) {

	override fun getItemOffsets(
		outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
	) {
		val vh = parent.getChildViewHolder(view)
		val position = parent.getChildAdapterPosition(view) - 1
		val column = position.coerceAtLeast(0)

		if (view.visibility == View.GONE) return

		when (vh.itemViewType) {

			R.layout.vhu_photo,
			R.layout.vhu_photo_album,
			-> {
				val lm = parent.layoutManager
				// Under any layout manager other than StaggeredGridLayoutManager, photo and album
				// cells get no offset.
				if (lm is StaggeredGridLayoutManager) {
					applyItemOffsets(outRect, parent, lm, view)
				}
			}

			R.layout.vhu_section_header -> {
				outRect.apply {
					left = dpToPx(16)
					right = dpToPx(16)
					top = dpToPx(24)
					bottom = dpToPx(8)
				}
			}
		}
	}
}
