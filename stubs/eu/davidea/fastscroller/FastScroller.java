// Stand-in for flexible-adapter's fast-scroller (eu.davidea:fast-scroller, not served): the types that
// FlexibleAdapter's SelectableAdapter names, holding the scroller and its enabled state.
package eu.davidea.fastscroller;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends FrameLayout {

    private RecyclerView recyclerView;

    public FastScroller(Context context) {
        super(context);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public interface BubbleTextCreator {
        String onCreateBubbleText(int position);
    }

    public interface OnScrollStateChangeListener {
        void onFastScrollerStateChange(boolean scrolling);
    }

    public interface AdapterInterface {
        void setFastScroller(FastScroller fastScroller);
    }

    /** Holds the adapter's fast scroller and hands it the list the adapter is attached to. */
    public static class Delegate {

        private FastScroller fastScroller;
        private RecyclerView recyclerView;

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            if (fastScroller != null) fastScroller.setRecyclerView(recyclerView);
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            if (fastScroller != null) fastScroller.setRecyclerView(null);
            this.recyclerView = null;
        }

        public FastScroller getFastScroller() {
            return fastScroller;
        }

        public void setFastScroller(FastScroller fastScroller) {
            this.fastScroller = fastScroller;
            if (fastScroller != null && recyclerView != null) fastScroller.setRecyclerView(recyclerView);
        }

        public boolean isFastScrollerEnabled() {
            return fastScroller != null && fastScroller.isEnabled();
        }

        public void toggleFastScroller() {
            if (fastScroller != null) fastScroller.setEnabled(!fastScroller.isEnabled());
        }
    }
}
