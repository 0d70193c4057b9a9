/*
 * Header row for a list of sections, wrapping one GarbageKey and showing its sub-items beneath it,
 * expanded from the start. The adapter creates a ViewHolder through createViewHolder and passes
 * every bind to bindItem. With no payloads, bindItem sets the row's visibility from the key's
 * kind, picks the text from the key's count, and sets the dim overlay. Integer payloads refresh
 * only part of the row: 2 refreshes visibility and 1 refreshes the overlay.
 */
package app.cities.items;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;

import app.garbage.GarbageKey;

import app.listing.DimOverlay;

import app.ui.binding.ConstraintPairBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.ExpandableThemeViewHolder;

import java.util.ArrayList;
import java.util.List;

import recycling.Recyclable;

public class ExpandableSectionItem extends AbstractExpandableItem {
    private final GarbageKey section;

    public ExpandableSectionItem(GarbageKey section) {
        // The row starts expanded, and mSubItems is a list rather than null, so sub-items can be
        // added before the first display.
        mExpanded = true;
        mSubItems = new ArrayList<>();
        this.section = section;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast holds because every holder for this item comes from createViewHolder below.
        bindPayloads(adapter, (ViewHolder) holder, position, payloads);
    }

    public void bindPayloads(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.bindItem(section, payloads);
    }

    @Override
    public ViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is identity, so two items wrapping the same section never count as equal.
        return obj == this;
    }

    /** 0 for the default-time section, 1 for the custom-times section. */
    public int getSectionType() {
        return getCount();
    }

    public int getCount() {
        return section.getCount();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.constraint_pair_2;
    }

    @Override
    public int getExpansionLevel() {
        // Header rows sit at expansion level 1.
        return 1;
    }

    static class ViewHolder extends ExpandableThemeViewHolder implements Recyclable {
        private GarbageKey item;
        private ConstraintPairBinding binding;

        public ViewHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
            // binding is assigned only in bindViews, so bindViews must have run before this line.
            DimOverlay.addOverlay(binding.contentLayout);
        }

        @Override
        public void onRecycled() {}

        @Override
        protected void setupListeners() {}

        @Override
        protected void bindViews(final View v) {
            binding = ConstraintPairBinding.bind(v);
        }

        public void bindItem(GarbageKey item, List payloads) {
            this.item = item;
            // An empty payload list means a full bind: visibility, text and overlay are all
            // refreshed.
            if (payloads.isEmpty()) {
                itemView.setVisibility(item.kind.isVisible() ? View.VISIBLE : View.GONE);
                // A count of 0 or 1 selects a string. Any other count leaves the text as the
                // previous bind set it.
                switch (this.item.getCount()) {
                    case 0:
                        binding.textView.setText(R.string.garbage_no_custom_times);
                        break;
                    case 1:
                        binding.textView.setText(R.string.garbage_one_custom_time);
                        break;
                }
                ConstraintLayout view = binding.contentLayout;
                // The dim overlay shows when the kind's reminders are not set for the wrapped value.
                DimOverlay.setOverlayVisible(view, this.item.kind.isDisabled(this.item.item.getValue()));
            } else {
                // Payloads are applied in list order. Non-Integer values and codes other than 1
                // and 2 are ignored, and a list holding both 1 and 2 refreshes both.
                for (Object payload : payloads) {
                    if (payload instanceof Integer) {
                        Integer type = (Integer) payload;

                        if (type == 2) {
                            itemView.setVisibility(item.kind.isVisible() ? View.VISIBLE : View.GONE);
                        }

                        if (type == 1) {
                            ConstraintLayout view = binding.contentLayout;
                            DimOverlay.setOverlayVisible(view, this.item.kind.isDisabled(this.item.item.getValue()));
                        }
                    }
                }
            }
        }
    }
}
