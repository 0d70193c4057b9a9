package app.feed2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * A feed list item that shows one post model. The model is read as getItemState() or, from
 * Kotlin, as itemState; each item narrows its type.
 */
public abstract class ItemStateHolder<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {
    public abstract Object getItemState();

    /** A full bind, with no payloads; an item that also resets its holder extends it. */
    public void rebind(FlexibleAdapter<IFlexible> adapter, VH holder, int position) {
        bindViewHolder(adapter, holder, position, new ArrayList<>());
    }

    /** The full bind under the name the city feed's rows give it. */
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position) {
        rebind(adapter, holder, position);
    }

    /** The full bind under the names some items give it. */
    public void bindView(FlexibleAdapter<IFlexible> adapter, VH holder, int position) {
        rebind(adapter, holder, position);
    }

    public void bindItem(FlexibleAdapter<IFlexible> adapter, VH holder, int position) {
        rebind(adapter, holder, position);
    }
}
