/*
 * Base for spacing decorations: holds per-edge spacings, read by index through Edge, and flags for
 * whether the first and last items get outer spacing.
 */
package app.decoration2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSpacingDecoration extends RecyclerView.ItemDecoration {

    int[] spacings;
    final boolean includeStart;
    final boolean includeEnd;

    // Position of each edge's spacing within the spacings array
    protected enum Edge {
        TOP(0),
        LEFT(1),
        BOTTOM(2),
        RIGHT(3);

        private final int value;

        Edge(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The array is kept as passed, not copied, and subclasses read indices 0 to 3, so it needs at
     * least four entries.
     */
    public BaseSpacingDecoration(@NonNull int[] spacings, boolean includeStart, boolean includeEnd) {
        this.spacings = spacings;
        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
    }
}
