package app.recycler;

import app.listing.MeasuredItem;
import app.listing.ViewMeasureHelper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public abstract class RecyclerItemBinder extends AbstractFlexibleItem implements MeasuredItem {

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.G_2 viewHolder, int pos, List payloads) {
        // Binding is fully delegated to ViewMeasureHelper, which receives this item as the
        // MeasuredItem along with the holder, position and payloads.
        ViewMeasureHelper.measureItemView(this, itemAdapter, viewHolder, pos, payloads);
    }
}
