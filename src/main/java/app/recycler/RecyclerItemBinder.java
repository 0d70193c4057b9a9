package app.recycler;

import app.listing.MeasuredItem;
import app.listing.ViewMeasureHelper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.ItemAdapter;

import app.items.AbstractItem;

public abstract class RecyclerItemBinder extends AbstractItem implements MeasuredItem {

    @Override
    public void bindViewHolder(ItemAdapter itemAdapter, RecyclerView.G_2 viewHolder, int pos, List payloads) {
        // Binding is fully delegated to ViewMeasureHelper, which receives this item as the
        // MeasuredItem along with the holder, position and payloads.
        ViewMeasureHelper.measureItemView(this, itemAdapter, viewHolder, pos, payloads);
    }
}
