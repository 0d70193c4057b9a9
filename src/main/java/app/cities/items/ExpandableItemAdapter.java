/*
 * Wraps a GarbageRecord as a top-level, initially expanded header row of an expandable
 * FlexibleAdapter list on the primary_nested_item layout. A full bind fills the card from the
 * record's garbage type (colour bar, name, icon), hides the row when its kind is not notified and
 * dims it while the bin is disabled. Integer payloads refresh only visibility or dimming. Tapping
 * the title sends the record's GarbageItem to the ItemClickListener the holder takes from a
 * SelectableTreeAdapter. Equality goes by item id, so a new wrapper for the same item matches an
 * old one.
 */
package app.cities.items;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IHeader;

import app.garbage.GarbageItem;
import app.garbage.GarbageRecord;
import app.garbage.GarbageType;
import app.garbage2.SelectableTreeAdapter;
import app.listing.DimOverlay;
import app.ui.binding.CardItemBinding;
import theming.Themeable;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.ExpandableThemeViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpandableItemAdapter extends AbstractExpandableItem implements IHeader {
    @NonNull
    private final GarbageRecord item;
    @NonNull
    private final GarbageItem details;

    public ExpandableItemAdapter(@NonNull GarbageRecord item) {
        // Starts with an empty, mutable sub-item list and marked expanded, so children can be
        // added afterwards.
        this.mSubItems = new ArrayList<>();
        this.mExpanded = true;
        this.item = item;
        // Cached once; equals compares this cached item's id, so later changes to the record's
        // item do not affect equality.
        this.details = item.getItem();
    }

    public void bindHolder(FlexibleAdapter adapter, @NonNull ExpandableItemHolder holder, int position, @NonNull List<Object> payloads) {
        holder.bind(this.item, payloads);
    }

    @Override
    @NonNull
    public ExpandableItemHolder createViewHolder(@NonNull View view, FlexibleAdapter adapter) {
        return new ExpandableItemHolder(view, adapter);
    }

    @NonNull
    public GarbageRecord getItem() {
        return this.item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.primary_nested_item;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        ExpandableItemAdapter that = (ExpandableItemAdapter) object;
        // equals is called on this side's id, so that id must not be null; the other side's may
        // be.
        return this.details.getItemId().equals(that.details.getItemId());
    }

    static class ExpandableItemHolder extends ExpandableThemeViewHolder implements Themeable {
        private GarbageRecord item;
        private ExpandableItemAdapter.ItemClickListener listener;
        private CardItemBinding binding;

        public ExpandableItemHolder(@NonNull View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }

        protected void prepare() {}

        @Override
        protected void setupListeners() {
            FlexibleAdapter adapter = mAdapter;
            // With any other adapter the listener stays null and title taps do nothing.
            if (adapter instanceof SelectableTreeAdapter) {
                this.listener = ((SelectableTreeAdapter) adapter).getOnRadioClick();
            }
            this.binding.titleText.setOnClickListener(view -> {
                this.handleRowClick(view);
            });
        }

        private void handleRowClick(View view) {
            this.notifyListener();
        }

        @Override
        protected void bindViews(@NonNull View itemView) {
            this.binding = CardItemBinding.bind(itemView);
            // The overlay is added once, when views are bound; bind later only switches it on or
            // off.
            DimOverlay.addOverlay(this.binding.contentLayout);
        }

        public void bind(@NonNull GarbageRecord item, @NonNull List<Object> payloads) {
            this.item = item;
            GarbageType type = item.getItem().getType();
            // Without a type nothing is rebound, not even visibility, so the views keep whatever
            // an earlier bind left.
            if (type == null) {
                return;
            }
            if (payloads.isEmpty()) {
                itemView.setVisibility(item.getKind().isNotified() ? View.VISIBLE : View.GONE);
                DimOverlay.setOverlayVisible(this.binding.contentLayout, item.getItem().getBin().isDisabled());
                String color = type.getIconBackgroundColor();
                // Null and empty colours keep the current divider colour; any other string must be
                // in a form Color.parseColor accepts, or it throws IllegalArgumentException.
                if (color != null && !color.equals("")) {
                    this.binding.dividerView.setBackgroundColor(Color.parseColor(color));
                }
                this.binding.nameText.setText(type.getName());
                Glide.with(this.binding.iconImage).load(type.getIcon()).into(this.binding.iconImage);
                return;
            }
            // Partial bind: Integer 2 rechecks visibility and 1 rechecks dimming; other payloads
            // are ignored.
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    int update = (Integer) payload;
                    if (update == 2) {
                        itemView.setVisibility(this.item.getKind().isNotified() ? View.VISIBLE : View.GONE);
                    } else if (update == 1) {
                        DimOverlay.setOverlayVisible(this.binding.contentLayout, item.getItem().getBin().isDisabled());
                    }
                }
            }
        }

        void notifyListener() {
            if (this.listener != null) {
                // Reports the item stored by the most recent bind.
                this.listener.onItemSelected(item.getItem());
            }
        }

        @Override
        public void applyTheme() {
            // Writes the same divider that bind colours, so whichever of bind and applyTheme runs
            // last decides its colour.
            this.binding.dividerView.setBackgroundColor(getTheme().getSeparatorColor());
            this.binding.titleText.setTextColor(getTheme().getForegroundTint());
        }
    }

    public interface ItemClickListener {
        void onItemSelected(GarbageItem ref);
    }

    @Override
    public int getExpansionLevel() {
        // Level 0 marks this as a top-level expandable item.
        return 0;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolder(adapter, (ExpandableItemHolder) holder, position, payloads);
    }
}
