/*
 * Shows a row of layout icon_text_2 whose image is always the placeholder drawable, loaded through
 * the themed image loader each time the row is bound. The item carries no data, so binding ignores
 * position and payloads.
 */
package app.garbage2;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import recycling.Recyclable;

import app.ui.binding.IconTextBinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import java.util.List;

public class ThemedImageItem extends AbstractFlexibleItem {
    public void bindViewHolder2(final FlexibleAdapter adapter, final ThemedImageItem.ThemedImageViewHolder holder, final int position, final List payloads) {
        holder.showImage(null, payloads);
    }

    /**
     * The cast relies on the holder having come from createViewHolder below.
     */
    @Override
    public void bindViewHolder(final FlexibleAdapter adapter, final RecyclerView.ViewHolder holder, final int position, final List payloads) {
        this.bindViewHolder2(adapter, (ThemedImageItem.ThemedImageViewHolder) holder, position, payloads);
    }

    @Override
    public ThemedImageItem.ThemedImageViewHolder createViewHolder(final View view, final FlexibleAdapter adapter) {
        return new ThemedImageItem.ThemedImageViewHolder(view, adapter);
    }

    @Override
    public boolean equals(final Object other) {
        // Equality is identity, so FlexibleAdapter's position lookups match only this exact
        // instance.
        return other == this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.icon_text_2;
    }

    static class ThemedImageViewHolder extends AbstractThemedImageLoaderViewHolder implements Recyclable {
        private IconTextBinding2 binding;

        public ThemedImageViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        /**
         * No state besides the binding is held, so there is nothing to release.
         */
        @Override
        public void onRecycled() {
        }

        @Override
        protected void bindViews(View view) {
            // The binding is made once per view and reused by every showImage call.
            this.binding = IconTextBinding2.bind(view);
        }

        public void showImage(Void unused, List payloads) {
            // Payloads are ignored, and every bind reloads the same placeholder.
            imageLoader.load(this.binding.iconView, R.drawable.waste_list_placeholder);
        }
    }
}
