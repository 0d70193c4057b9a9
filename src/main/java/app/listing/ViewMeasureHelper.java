package app.listing;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import app.ui.AndroidUtils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ViewMeasureHelper {
    /**
     * Measures only while the view has no measured width; later calls leave it unchanged.
     */
    public static void measureItemView(ListingItem item, FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // measure the item view manually while it has no width yet
        if (holder.itemView.getMeasuredWidth() == 0) {
            // calculate the size of the view, using the width of the parent view
            // or the screen
            int width = adapter.getRecyclerView().getWidth();
            final var viewToUse = adapter.getRecyclerView();

            // An unlaid-out container reports width 0, so the screen width is used then.
            width = width != 0 ? viewToUse.getWidth() : AndroidUtils.getScreenSize(viewToUse.getContext()).x;
            // Height spec 0 is UNSPECIFIED, so the item picks its own height.
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        }

    }
}
