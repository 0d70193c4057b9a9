package items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * A list item that binds its holder through hooks: a full bind (no payloads) goes to the bind
 * without payloads, which by default resets the holder through bindEmptyViewHolder; every bind then
 * goes to bindHolderWithPayloads. getItem gives the model the item shows.
 */
public abstract class HolderItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {

    /** The model the item shows. */
    public Object getItem() {
        return null;
    }

    /** A full bind; by default bindEmptyViewHolder. */
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position) {
        bindEmptyViewHolder(adapter, holder, position);
    }

    /** Resets the holder before a full bind. */
    public void bindEmptyViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position) {
    }

    /** Binds the holder with the payloads of this bind (empty on a full bind). */
    public void bindHolderWithPayloads(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads) {
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) bindViewHolder(adapter, holder, position);
        bindHolderWithPayloads(adapter, holder, position, payloads);
    }
}
