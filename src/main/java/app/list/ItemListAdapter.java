/*
 * Extends FlexibleAdapter so that a presenter is released after each list update and each row
 * supplies its own fast-scroll bubble text. The two setPresenter overloads differ: one stores a
 * Presenter, the other registers a click listener.
 */
package app.list;

import presenter.Presenter;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class ItemListAdapter extends FlexibleAdapter {

    Presenter presenter;

    public ItemListAdapter(List itemList, Object config) {
        super(itemList, config);
    }

    public void setPresenter(Presenter presenter){
        this.presenter = presenter;
    }

    /** A click listener handed in as the presenter hears the rows' clicks. */
    public void setPresenter(FlexibleAdapter.OnItemClickListener listener) {
        addListener(listener);
    }

    @Override
    protected void onPostUpdate() {
        super.onPostUpdate();
        // With no presenter set there is nothing to release, but the update still completes
        // through super.
        if(presenter!=null){
            presenter.release();
        }
    }

    @Override
    public String onCreateBubbleText(int i) {
        // When no item exists at position i, the method returns null instead of calling
        // getBubbleText.
        IFlexible item = getItem(i);
        if(item!=null) {
            return item.getBubbleText(i);
        }
        return null;
    }
}
