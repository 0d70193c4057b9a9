/*
 * Shows a Report as a card with its title, date, status, an optional category and a horizontal row
 * of photo thumbnails. The adapter builds a ProductViewHolder. Its bindViews sets up the nested
 * list, and its setupListeners takes the click listener from a CategoryUpdateAdapter. bindData
 * then fills the views for the report, and a click on the card hands the bound report to that
 * listener.
 */
package app.items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Report;
import app.reporting.ui.CategoryUpdateAdapter;
import app.config.TimeZones;
import app.ui.binding.RecyclerCardBinding;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import java.util.ArrayList;
import java.util.List;

import reportlisteners.ActionListener;
import recycling.Recyclable;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public class ProductItem extends AbstractFlexibleItem {

    private final Report item;

    public ProductItem(Report item) {
        this.item = item;
    }

    @Override
    public void bindViewHolder(@NonNull FlexibleAdapter adapter, @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindItem(adapter, (ProductViewHolder) holder, position, payloads);
    }

    @Override
    public ProductViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ProductViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_card;
    }

    public void bindItem(@NonNull FlexibleAdapter adapter, @NonNull ProductViewHolder holder, int position, @NonNull List payloads) {
        holder.bindData(item, payloads);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by identity only, so two items wrapping the same report count as different
        // items to the adapter.
        return obj == this;
    }

    public Report getItem() {
        return item;
    }

    static class ProductViewHolder extends AbstractThemedImageLoaderViewHolder implements Recyclable {

        private RecyclerCardBinding binding;

        private Report boundItem;
        private ActionListener listener;

        public ProductViewHolder(View v, FlexibleAdapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void bindViews(View v) {
            binding = RecyclerCardBinding.bind(v);
            // The nested list's horizontal layout manager is set once per view, while its adapter
            // is replaced on each bind.
            binding.recyclerList.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        @Override
        public void onRecycled() {

        }

        @Override
        protected void setupListeners() {
            // Only a CategoryUpdateAdapter supplies a listener; under any other adapter the field
            // stays null and clicks do nothing.
            if (adapter instanceof CategoryUpdateAdapter) {
                listener = ((CategoryUpdateAdapter) adapter).getListener();
            }

            itemView.setOnClickListener(view -> onItemClicked(view));
        }

        public void bindData(Report item, @NonNull List payloads) {
            boundItem = item;
            binding.emojiText.setText(item.getTitle());
            binding.captionText.setText(TimeZones.DateFormats.getNumericDate().format(item.getCreated()));
            binding.hintText.setText(boundItem.getStatusTextRes());
            // Both category views are hidden when the report has no category, and the title is set
            // to an empty string instead of being read from a null category.
            binding.subtitleText.setVisibility(item.getCategory() != null ? View.VISIBLE : View.GONE);
            binding.titleText.setVisibility(item.getCategory() != null ? View.VISIBLE : View.GONE);
            binding.titleText.setText(item.getCategory() == null ? "" : item.getCategory().getName());
            // The report's photos, in a row as its detail shows them.
            List<ImageItem> photos = new ArrayList<>();
            for (app.model.image.ImageItem image : item.getThumbnails()) photos.add(new ImageItem(image));
            // A fresh adapter is built on every bind, so the photo row always matches the bound
            // report.
            binding.recyclerList.setAdapter(new FlexibleAdapter(photos));
        }

        private void onItemClicked(View view) {
            if (listener != null) {
                listener.onReportSelected(boundItem);
            }
        }
    }


}
