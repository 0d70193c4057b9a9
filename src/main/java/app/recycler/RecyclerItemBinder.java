package app.recycler;

import app.listing.ListingItem;
import app.listing.ViewMeasureHelper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

public abstract class RecyclerItemBinder<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> implements ListingItem {

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> itemAdapter, VH viewHolder, int pos, List<Object> payloads) {
        // Binding is fully delegated to ViewMeasureHelper, which receives this item as the
        // ListingItem along with the holder, position and payloads.
        ViewMeasureHelper.measureItemView(this, itemAdapter, viewHolder, pos, payloads);
    }

    /** This binder's own bind, for subclasses that override bindViewHolder and still run it first. */
    public void bindPayloads(FlexibleAdapter<IFlexible> itemAdapter, VH viewHolder, int pos, List<Object> payloads) {
        ViewMeasureHelper.measureItemView(this, itemAdapter, viewHolder, pos, payloads);
    }

    /** The same bind under the name the cards call it by. */
    public void bindView(FlexibleAdapter<IFlexible> itemAdapter, VH viewHolder, int pos, List<?> payloads) {
        ViewMeasureHelper.measureItemView(this, itemAdapter, viewHolder, pos, new java.util.ArrayList<Object>(payloads));
    }

    /** A full bind, with no payloads. */
    public void bindView(FlexibleAdapter<IFlexible> itemAdapter, VH viewHolder, int pos) {
        ViewMeasureHelper.measureItemView(this, itemAdapter, viewHolder, pos, new java.util.ArrayList<Object>());
    }
}
