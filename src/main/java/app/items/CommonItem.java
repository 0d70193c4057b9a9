package app.items;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/**
 * Base of the list items that show one model object; a subclass casts item back to the type its
 * constructor takes. Two items are equal when they show equal objects.
 */
public abstract class CommonItem extends AbstractFlexibleItem<RecyclerView.ViewHolder> {

    protected final Object item;

    public CommonItem(Object item) {
        this.item = item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return item.equals(((CommonItem) o).item);
    }

    @Override
    public int hashCode() {
        return item.hashCode();
    }
}
