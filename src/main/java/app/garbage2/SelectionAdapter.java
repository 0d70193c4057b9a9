/*
 * A FlexibleAdapter over the given list that only stores a ToggleListener for callers to set and
 * read; the adapter itself never calls it.
 */
package app.garbage2;

import app.cities.items.ToggleItemAdapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class SelectionAdapter extends FlexibleAdapter {

    private ToggleItemAdapter.ToggleListener selected;

    public SelectionAdapter(final List items) {
        super(items);
    }

    public ToggleItemAdapter.ToggleListener getSelected() {
        return selected;
    }

    public void setSelected (final ToggleItemAdapter.ToggleListener selected) {
        this.selected = selected;
    }
}
