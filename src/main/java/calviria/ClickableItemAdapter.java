/*
 * Builds a clickable icon-and-text list row for one GarbageEntry. Binding hands the entry to the
 * holder, which sets visibility from the entry's kind and dimming from its item's bin, either
 * fully or per payload code. A click reports the entry's item to the group-click listener of a
 * SelectableTreeAdapter, if the adapter is one.
 */
package calviria;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import app.garbage.GarbageEntry;
import app.garbage.GarbageItem;
import app.garbage2.SelectableTreeAdapter;
import app.listing.DimOverlay;
import binding.ImageTextItemBinding;

import recycling.Recyclable;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import java.util.List;

public class ClickableItemAdapter extends AbstractFlexibleItem {

    private final GarbageEntry model;

    public ClickableItemAdapter(GarbageEntry model) {
        this.model = model;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity only, so equal content never merges two rows.
        return obj == this;
    }

    @Override
    @LayoutRes
    public int getLayoutRes() {
        return R.layout.garbage_reminder_row;
    }

    @Override
    public ClickableViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
        return new ClickableViewHolder(v, adapter);
    }


    @Override
    public void bindViewHolder(@NonNull FlexibleAdapter adapter, @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Relies on createViewHolder having built a ClickableViewHolder; any other holder type
        // throws ClassCastException.
        bind(adapter, (ClickableViewHolder) holder, position, payloads);
    }

    public void bind(@NonNull FlexibleAdapter adapter, @NonNull ClickableViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Unlike the session rows, no position count is written; the entry goes to the holder as
        // it is.
        holder.bindData(model, payloads);
    }


    static class ClickableViewHolder extends AbstractThemedImageLoaderViewHolder implements Recyclable {

        private GarbageEntry model;
        private OnItemClickListener callback;
        private ImageTextItemBinding binding;


        public ClickableViewHolder(@NonNull View v, FlexibleAdapter adapter) {
            super(v, adapter);
            // Wired in the constructor rather than through setupListeners, so the callback is
            // fixed when the holder is created.
            setupClickListener();
        }

        @Override
        public void applyTheme() {
            // Icon and text both take the theme's primary color state list.
            binding.icon.setImageTintList(theme.getPrimaryColorStateList());
            binding.text.setTextColor(theme.getPrimaryColorStateList());
        }

        @Override
        protected void bindViews(View view) {
            binding = ImageTextItemBinding.bind(view);
            DimOverlay.addOverlay(binding.container);
        }

        /**
         * This reads binding, so bindViews must already have assigned it. If the adapter is not a
         * SelectableTreeAdapter, callback stays null and clicks do nothing.
         */
        private void setupClickListener() {
            if (mAdapter instanceof SelectableTreeAdapter) {
                callback = ((SelectableTreeAdapter) mAdapter).getOnGroupClick();
            }
            binding.container.setOnClickListener(v -> onItemClicked(v));
        }

        private void onItemClicked(View v) {
            notifyCallback();
        }

        void notifyCallback() {
            if (callback != null) {
                // model is the entry from the latest bindData, and the listener gets that entry's
                // item, not the entry itself.
                callback.onItemClick(model.item);
            }
        }

        public void bindData(GarbageEntry model, List<Object> payloads) {
            this.model = model;

            // Empty payloads mean a full bind of visibility and dimming; otherwise Integer code 2
            // redraws visibility and code 1 dimming, and every other payload is ignored.
            if (payloads.isEmpty()) {
                itemView.setVisibility(model.kind.isShown() ? View.VISIBLE : View.GONE);
                // Dimming here follows only the item's bin, not the entry's kind.
                DimOverlay.setOverlayVisible(binding.container, model.item.getBin().isDisabled());
            } else {
                for (Object payload : payloads) {
                    if (payload instanceof Integer) {
                        if ((Integer) payload == 2) {
                            itemView.setVisibility(model.kind.isShown() ? View.VISIBLE : View.GONE);
                        } else if ((Integer) payload == 1) {
                            DimOverlay.setOverlayVisible(binding.container, model.item.getBin().isDisabled());
                        }
                    }
                }
            }
        }


    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked entry's item.
         */
        void onItemClick(GarbageItem item);
    }
}
