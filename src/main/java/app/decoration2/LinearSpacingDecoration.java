/*
 * Adds per-edge spacing around items laid out by a LinearLayoutManager or a
 * FlexibleFlexboxLayoutManager. getItemOffsets first drops views that are GONE or whose view type
 * is excluded. If an inclusion list was given, it then drops types not on that list. Finally it
 * passes the layout manager's orientation to applyEdges. excludeTypes and includeTypes fill these
 * filters and return the decoration, so the calls can be chained before it is added.
 */
package app.decoration2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.core.ui.adapter.FlexibleFlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinearSpacingDecoration extends BaseSpacingDecoration {

    private final List excludedTypes = new ArrayList();
    private final List includedTypes = new ArrayList();

    public LinearSpacingDecoration(@NonNull int[] spacings, boolean includeStart, boolean includeEnd) {
        super(spacings, includeStart, includeEnd);
    }

    // First and last items fall back to the opposite edge's spacing when their own is zero
    private void applyEdges(Rect outRect, RecyclerView parent, int itemPosition, int orientation) {

        if (parent.getLayoutManager() != null) {

            int itemCount = parent.getLayoutManager().getItemCount();

            switch (orientation) {
                case RecyclerView.HORIZONTAL: {

                    // Along the scroll axis, the first item gets its leading spacing only when
                    // includeStart is set, and the last item gets its trailing spacing only when
                    // includeEnd is set; otherwise those sides are left as they were. With a
                    // single item, position 0 is also the last position, so both checks apply to
                    // it.
                    if (itemPosition == 0) {
                        if (includeStart) {
                            outRect.left = spacings[Edge.LEFT.getValue()] == 0 ? spacings[Edge.RIGHT.getValue()] : spacings[Edge.LEFT.getValue()];
                        }
                    } else {
                        outRect.left = spacings[Edge.LEFT.getValue()];
                    }

                    if (itemPosition == itemCount - 1) {
                        if (includeEnd) {
                            outRect.right = spacings[Edge.RIGHT.getValue()] == 0 ? spacings[Edge.LEFT.getValue()] : spacings[Edge.RIGHT.getValue()];
                        }
                    } else {
                        outRect.right = spacings[Edge.RIGHT.getValue()];
                    }

                    // The cross-axis sides always take their own spacing, whatever the position.
                    outRect.top = spacings[Edge.TOP.getValue()];
                    outRect.bottom = spacings[Edge.BOTTOM.getValue()];

                    break;
                }
                case RecyclerView.VERTICAL: {

                    // Vertical example: spacings {0, 0, 8, 0} (top, left, bottom, right) give the
                    // first item top 8 through the fallback, middle items bottom 8, and the last
                    // item bottom 8.
                    if (itemPosition == 0) {
                        if (includeStart) {
                            outRect.top = spacings[Edge.TOP.getValue()] == 0 ? spacings[Edge.BOTTOM.getValue()] : spacings[Edge.TOP.getValue()];
                        }
                    } else {
                        outRect.top = spacings[Edge.TOP.getValue()];
                    }

                    if (itemPosition == itemCount - 1) {
                        if (includeEnd) {
                            outRect.bottom = spacings[Edge.BOTTOM.getValue()] == 0 ? spacings[Edge.TOP.getValue()] : spacings[Edge.BOTTOM.getValue()];
                        }
                    } else {
                        outRect.bottom = spacings[Edge.BOTTOM.getValue()];
                    }

                    outRect.left = spacings[Edge.LEFT.getValue()];
                    outRect.right = spacings[Edge.RIGHT.getValue()];

                    break;
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int itemPosition = parent.getChildAdapterPosition(view);
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

        // Excluded types win over the inclusion list because this check runs first. View types are
        // boxed to Integer, so contains matches the values passed to excludeTypes.
        if (excludedTypes.contains(viewHolder.getItemViewType()) || view.getVisibility() == View.GONE) {
            return;
        }

        if (!includedTypes.isEmpty() && !includedTypes.contains(viewHolder.getItemViewType())) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // A GridLayoutManager is also a LinearLayoutManager, so grids take this path too; a layout
        // manager of neither type gets no offsets.
        if (layoutManager instanceof LinearLayoutManager) {
            applyEdges(outRect, parent, itemPosition, ((LinearLayoutManager) layoutManager).getOrientation());
        }

        if (layoutManager instanceof FlexibleFlexboxLayoutManager) {
            applyEdges(outRect, parent, itemPosition, ((FlexibleFlexboxLayoutManager) layoutManager).getOrientation());
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * Types are appended, so repeated calls widen the filter; duplicates do no harm.
     */
    public LinearSpacingDecoration excludeTypes(Integer... types) {
        excludedTypes.addAll(new ArrayList(Arrays.asList(types)));
        return this;
    }

    public LinearSpacingDecoration includeTypes(Integer... types) {
        includedTypes.addAll(new ArrayList(Arrays.asList(types)));
        return this;
    }
}
