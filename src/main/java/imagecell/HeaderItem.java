/*
 * A FlexibleAdapter section header that shows a text label from the view_image_header layout, with
 * its row's visibility tied to whether the adapter lists any items under it. Equality and hashCode
 * both use the index and text pair, so a rebuilt header with the same values counts as the same
 * item. The nested HeaderViewHolder binds the layout in bindViews and sets the label on each bind.
 */
package imagecell;

import recycling.Recyclable;

import app.ui.binding.ConstraintTextBinding;

import android.view.View;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.Objects;

import java.util.List;

public class HeaderItem extends AbstractHeaderItem<HeaderItem.HeaderViewHolder> {

    /**
     * Compared in equals and returned by getIndex; the code here places no range on it.
     */
    private final int index;
    private final String text;

    public HeaderItem(int index, String text) {
        this.index = index;
        this.text = text;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_image_header;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                            HeaderViewHolder vh, int position, List<Object> payloads) {

        // bindText does not look at payloads, so the label is rewritten on every bind, full or
        // partial.
        vh.bindText(text, payloads);

        // Hide the header when its section has no items
        vh.itemView.setVisibility(adapter.getSectionItems(this).size() == 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public HeaderViewHolder createViewHolder(View v, FlexibleAdapter<IFlexible> adapter) {
        return new HeaderViewHolder(v, adapter, true);
    }

    public int getIndex() { return index; }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof HeaderItem)) return false;
        HeaderItem that = (HeaderItem) o;
        return index == that.index && text.equals(that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, text);
    }

    static class HeaderViewHolder extends AbstractThemedImageLoaderViewHolder implements Recyclable {
        private ConstraintTextBinding binding;

        public HeaderViewHolder(View itemView, FlexibleAdapter adapter, boolean perfScroll) {
            super(itemView, adapter, perfScroll);
        }

        @Override
        protected void bindViews(View rootView) {
            // bindText reads binding.text, so binding must be set here before the first bind.
            binding = ConstraintTextBinding.bind(rootView);
        }

        @Override
        public void applyTheme() {
        }

        public void bindText(String text, List<Object> payloads) {
            binding.text.setText(text);
        }
    }
}
