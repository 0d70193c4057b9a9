/*
 * Gives items in a GridLayoutManager insets of equal total width so that every gap between columns
 * equals the spacing. getItemOffsets hands off to applyOffsets, which caches one start/end inset
 * pair per span index, built by computeOffsets, and picks a pair by the view's span index.
 * Vertical grids put the pair on left and right with a full spacing below; horizontal grids put it
 * on top and bottom with half the spacing on each side.
 */
package app.decoration2;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    private int spanCount;
    private List offsets;

    public GridSpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    // Splits the spacing into a start/end inset pair for each span
    private void computeOffsets(int spanCount) {
        this.spanCount = spanCount;

        // With edges there are spanCount + 1 gaps counting both outer ones; without them there are
        // spanCount - 1 inner gaps. step is each item's share of their total, so every column
        // loses the same width.
        int columns = spanCount + (includeEdge ? 1 : -1);
        float step = ((float) (spacing * columns)) / spanCount;

        offsets = new ArrayList(columns);

        for (int i = 0; i <= spanCount; i++) {
            if (i == 0) {
                offsets.add(i, new Pair<>(includeEdge ? spacing : 0, Math.round(step - (includeEdge ? spacing : 0))));
            } else {
                // A span's start is spacing minus the previous span's end, so two neighbours
                // always add up to spacing. Without edges, spacing 12 and 3 spans give step 8 and
                // pairs (0,8), (4,4), (8,0).
                int left = Math.round(spacing - (int) ((Pair) offsets.get(i - 1)).second);
                offsets.add(i, new Pair<>(left, Math.round(step - left)));
            }
        }
    }

    private void applyOffsets(Rect outRect, RecyclerView parent, GridLayoutManager layoutManager, View view) {
        if (parent.getLayoutManager() != null) {
            int spanCount = layoutManager.getSpanCount();
            int itemPosition = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

            if (offsets == null || this.spanCount != spanCount) {
                computeOffsets(spanCount);
            }

            switch (layoutManager.getOrientation()) {
                case RecyclerView.HORIZONTAL: {
                    // Integer division: spacing 5 gives 2 on each side.
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                    outRect.top = (int) ((Pair) offsets.get(itemPosition)).first;
                    outRect.bottom = (int) ((Pair) offsets.get(itemPosition)).second;
                    break;
                }
                case RecyclerView.VERTICAL: {
                    outRect.bottom = spacing;
                    outRect.left = (int) ((Pair) offsets.get(itemPosition)).first;
                    outRect.right = (int) ((Pair) offsets.get(itemPosition)).second;
                    break;
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            applyOffsets(outRect, parent, (GridLayoutManager) parent.getLayoutManager(), view);
        }
    }
}
