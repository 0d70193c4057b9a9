/*
 * Wraps a GarbageItem as a checkable row on the checkable_row layout and reports each change of
 * its checkbox to a ToggleListener. Binding fills the separator colour, label and icon from the
 * item's type and never sets the checkbox. The listener comes from a SelectionAdapter; a tap on
 * the row flips the box, and the checked-change listener passes the item and the new value on.
 * Equality goes by item id.
 */
package app.cities.items;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import app.garbage.GarbageItem;
import app.garbage2.SelectionAdapter;
import app.ui.binding.CheckableRowBinding;
import theming.Themeable;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.ExpandableThemeViewHolder;

import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public class ToggleItemAdapter extends AbstractFlexibleItem {
    @NonNull
    private final GarbageItem item;

    public ToggleItemAdapter(@NonNull GarbageItem item) {
        this.item = item;
    }

    public void bindHolder(FlexibleAdapter adapter, @NonNull ToggleItemHolder holder, int position, @NonNull List<Object> payloads) {
        holder.bind(this.item, payloads);
    }

    static class ToggleItemHolder extends ExpandableThemeViewHolder implements Themeable {
        private GarbageItem item;
        private ToggleItemAdapter.ToggleListener listener;
        private CheckableRowBinding binding;

        public ToggleItemHolder(@NonNull View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void bindViews(@NonNull View itemView) {
            binding = CheckableRowBinding.bind(itemView);
        }

        @Override
        protected void setupListeners() {
            FlexibleAdapter adapter = mAdapter;
            if (adapter instanceof SelectionAdapter) {
                // With any other adapter the listener stays null and changes are not reported.
                this.listener = ((SelectionAdapter) adapter).getSelected();
            }
            this.binding.content.setOnClickListener(this::toggleCheckbox);
            // A checked-change listener fires on any real change of state, including setChecked
            // from toggleCheckbox, but not when setChecked repeats the current value.
            this.binding.checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
        }

        private void toggleCheckbox(View view) {
            // Always inverts the state, so each row tap leads to exactly one onCheckedChanged
            // call.
            this.binding.checkBox.setChecked(!this.binding.checkBox.isChecked());
        }

        private void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            this.notifyChecked(isChecked);
        }

        public void bind(@NonNull GarbageItem item, List<Object> payloads) {
            this.item = item;
            // Without a type the views keep whatever an earlier bind left.
            if (this.item.getType() == null) {
                return;
            }
            String color = this.item.getType().getIconBackgroundColor();
            // Null and empty colours are skipped; any other string must parse with
            // Color.parseColor, or it throws IllegalArgumentException.
            if (color != null && !color.equals("")) {
                this.binding.separator.setBackgroundColor(Color.parseColor(color));
            }
            this.binding.label.setText(this.item.getType().getName());
            Glide.with(this.binding.image)
                    .load(this.item.getType().getIcon())
                    .into(this.binding.image);
        }

        void notifyChecked(boolean isChecked) {
            if (this.listener != null) {
                // Sends the item from the most recent bind along with the state the box has just
                // moved to.
                this.listener.onToggled(this.item, isChecked);
            }
        }

        @Override
        public void applyTheme() {
            // Writes the same separator that bind colours, so the later of the two calls wins.
            this.binding.separator.setBackgroundColor(getTheme().getSeparatorColor());
            this.binding.checkBox.setButtonTintList(getTheme().getCheckboxTint());
        }
    }

    @Override
    @NonNull
    public ToggleItemHolder createViewHolder(@NonNull View view, FlexibleAdapter adapter) {
        return new ToggleItemHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.checkable_row;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        ToggleItemAdapter that = (ToggleItemAdapter) object;
        // equals is called on this side's id, so that id must not be null.
        return this.item.getItemId().equals(that.item.getItemId());
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolder(adapter, (ToggleItemHolder) holder, position, payloads);
    }

    public interface ToggleListener {
        void onToggled(GarbageItem ref, boolean value);
    }
}
