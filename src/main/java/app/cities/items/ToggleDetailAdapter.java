/*
 * Wraps a GarbageRecord as a header row with a checkbox on the check_box_row layout, letting the
 * user switch a garbage item on or off. A full bind sets row visibility from the kind's notified
 * flag and shows the title only when the kind's calendar contains the item's type. It also mirrors
 * the bin's checked state in the checkbox and fills in colour, name and icon; Integer payloads
 * refresh one of these at a time. Taps on the row or the checkbox send the item and the new
 * checked state to the ToggleDetailListener taken from a SelectableTreeAdapter.
 */
package app.cities.items;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;

import app.garbage.GarbageItem;
import app.garbage.GarbageRecord;
import app.garbage.GarbageType;
import app.garbage2.SelectableTreeAdapter;
import app.ui.binding.CheckBoxRowBinding;
import theming.Themeable;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.ExpandableThemeViewHolder;

import java.util.List;

public class ToggleDetailAdapter extends AbstractHeaderItem {
    @NonNull
    private final GarbageRecord item;
    @NonNull
    private final GarbageItem details;

    public ToggleDetailAdapter(@NonNull GarbageRecord item) {
        this.item = item;
        // equals compares the id of this cached item, not of whatever the record returns later.
        this.details = item.getItem();
    }

    public void bindHolder(FlexibleAdapter adapter, @NonNull ToggleDetailHolder holder, int position, @NonNull List<Object> payloads) {
        holder.bind(this.item, payloads);
    }

    static class ToggleDetailHolder extends ExpandableThemeViewHolder implements Themeable {
        private ToggleDetailListener listener;
        private GarbageRecord item;
        private CheckBoxRowBinding binding;

        public ToggleDetailHolder(@NonNull View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void bindViews(@NonNull View itemView) {
            this.binding = CheckBoxRowBinding.bind(itemView);
        }

        @Override
        protected void setupListeners() {
            FlexibleAdapter adapter = mAdapter;
            if (adapter instanceof SelectableTreeAdapter) {
                // With any other adapter the listener stays null, so taps still flip the checkbox
                // but notify nobody.
                this.listener = ((SelectableTreeAdapter) adapter).getOnSwitchGroupClick();
            }
            // Click listeners, not a checked-change listener, so the setChecked calls in bind
            // never reach the listener; only user taps do.
            this.binding.container.setOnClickListener(this::onRowClick);
            this.binding.checkBox.setOnClickListener(this::onCheckedClick);
        }

        private void onRowClick(View view) {
            // Flips the box first so that notifyListener reads the new state; e.g. an unchecked
            // box becomes checked and true is sent.
            this.binding.checkBox.setChecked(!this.binding.checkBox.isChecked());
            this.notifyListener();
        }

        private void onCheckedClick(View view) {
            // A CompoundButton flips its own state before its click listener runs, so isChecked
            // already holds the new value here.
            this.notifyListener();
        }

        public void bind(@NonNull GarbageRecord item, @NonNull List<Object> payloads) {
            this.item = item;
            GarbageType type = item.getItem().getType();
            // A missing type skips the whole bind, visibility included, so the views keep their
            // earlier state.
            if (type == null) {
                return;
            }

            if (payloads.isEmpty()) {
                itemView.setVisibility(item.getKind().isNotified() ? View.VISIBLE : View.GONE);
                this.binding.titleText.setVisibility(this.item.getKind().getCalendar().contains(type) ? View.VISIBLE : View.GONE);
                this.binding.checkBox.setChecked(item.getItem().getBin().isChecked());
                String color = type.getIconBackgroundColor();
                if (color != null && !color.equals("")) {
                    this.binding.divider.setBackgroundColor(Color.parseColor(color));
                }
                this.binding.subtitleText.setText(type.getName());
                Glide.with(this.binding.imageView).load(type.getIcon()).into(this.binding.imageView);
                return;
            }
            // Partial bind: Integer 1 rereads the checked state, 5 the title visibility and 2 the
            // row visibility; other payloads are ignored.
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    int i = (int) payload;
                    if (i == 1) {
                        this.binding.checkBox.setChecked(item.getItem().getBin().isChecked());
                    } else if (i == 5) {
                        this.binding.titleText.setVisibility(this.item.getKind().getCalendar().contains(type) ? View.VISIBLE : View.GONE);
                    } else if (i == 2) {
                        itemView.setVisibility(this.item.getKind().isNotified() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }

        void notifyListener() {
            if (this.listener != null) {
                this.listener.onToggled(this.item.getItem(), this.binding.checkBox.isChecked());
            }
        }

        @Override
        public void applyTheme() {
            // Writes the same divider that bind colours from the type, so whichever runs last
            // decides its colour.
            this.binding.divider.setBackgroundColor(getTheme().getSeparatorColor());
            this.binding.checkBox.setButtonTintList(getTheme().getCheckboxTint());
        }
    }

    @Override
    @NonNull
    public ToggleDetailHolder createViewHolder(@NonNull View view, FlexibleAdapter adapter) {
        return new ToggleDetailHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.check_box_row;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        ToggleDetailAdapter that = (ToggleDetailAdapter) object;
        // equals is called on this side's id, so that id must not be null.
        return this.details.getItemId().equals(that.details.getItemId());
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolder(adapter, (ToggleDetailHolder) holder, position, payloads);
    }

    public interface ToggleDetailListener {
        void onToggled(GarbageItem ref, boolean value);
    }
}
