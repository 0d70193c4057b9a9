/*
 * Gives items in a vertical StaggeredGridLayoutManager column insets of equal total width, with a
 * full spacing below each item. getItemOffsets hands off to applyOffsets, which skips views that
 * are GONE or have a filtered view type. It then picks a left/right pair by the view's span index
 * from a list that computeOffsets builds and caches per span count. Horizontal staggered grids get
 * no offsets.
 */
package app.decoration2;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    private List offsets;
    private List includedTypes = new ArrayList();
    private List excludedTypes = new ArrayList();

    public StaggeredSpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    // Splits the spacing into a left/right inset pair for each span
    private void computeOffsets(int spanCount) {

        // Same split as the grid decoration: spacing 12, 3 spans and edges on give pairs (12,4),
        // (8,8), (4,12).
        int columns = spanCount + (includeEdge ? 1 : -1);
        float step = ((float) (spacing * columns)) / spanCount;

        offsets = new ArrayList(columns);

        // The loop makes exactly spanCount pairs, which is what lets the size check in
        // applyOffsets detect a change in span count.
        for (int i = 0; i < spanCount; i++) {
            if (i == 0) {
                int first = includeEdge ? spacing : 0;
                offsets.add(i, new Pair<>(first, Math.round(step - first)));
            } else {
                // Each span's left inset is spacing minus the previous span's right inset, so the
                // gap between neighbouring columns adds up to spacing.
                int left = Math.round(spacing - (int) ((Pair) offsets.get(i - 1)).second);
                offsets.add(i, new Pair<>(left, Math.round(step - left)));
            }
        }
    }

    private void applyOffsets(Rect outRect, RecyclerView parent, StaggeredGridLayoutManager layoutManager, View view) {

        int itemPosition = parent.getChildAdapterPosition(view);
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

        // excludedTypes and includedTypes are always created, and this check
        // reads both.
        if (excludedTypes.contains(viewHolder.getItemViewType()) || view.getVisibility() == View.GONE) {
            return;
        }

        // An empty inclusion list lets every type that was not excluded through.
        if (!includedTypes.isEmpty() && !includedTypes.contains(viewHolder.getItemViewType())) {
            return;
        }

        if (parent.getLayoutManager() != null) {

            int spanCount = layoutManager.getSpanCount();
            // The pair is chosen by the column the layout manager placed the view in, read from
            // its layout params.
            int itemPositionOfSpan = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

            // Built on first use and rebuilt whenever the span count changes.
            if (offsets == null || offsets.size() != spanCount) {
                computeOffsets(spanCount);
            }

            if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                outRect.bottom = spacing;
                outRect.left = (int) ((Pair) offsets.get(itemPositionOfSpan)).first;
                outRect.right = (int) ((Pair) offsets.get(itemPositionOfSpan)).second;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            applyOffsets(outRect, parent, (StaggeredGridLayoutManager) parent.getLayoutManager(), view);
        }
    }

    /**
     * Replaces both filter lists with fresh ones and fills only the exclusion list; the inclusion
     * list stays empty, so every type that is not excluded gets offsets.
     */
    public StaggeredSpacingDecoration(int spacing, boolean includeEdge, Integer... excludeTypes) {
        this(spacing, includeEdge);
        this.includedTypes = new ArrayList();
        this.excludedTypes = new ArrayList();
        this.excludedTypes.addAll(new ArrayList(Arrays.asList(excludeTypes)));
    }
}
