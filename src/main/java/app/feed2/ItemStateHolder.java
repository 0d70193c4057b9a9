package app.feed2;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/**
 * A feed list item that shows one post model. The model is read as getItemState() or, from
 * Kotlin, as itemState; each item narrows its type.
 */
public abstract class ItemStateHolder<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {
    public abstract Object getItemState();
}
