/*
 * Wraps a CheckRowItem as a FlexibleAdapter list item on the radio_option_item layout. The adapter
 * asks the item for its layout and holder, then calls bindViewHolder, which casts the holder and
 * copies the item's checked flag and text onto the radio button and title. A tap on the radio
 * button is passed through performClick to the holder's onClick for the whole row.
 */
package app.cities.items;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import app.garbage.CheckRowItem;
import app.ui.binding.RadioOptionItemBinding;
import theming.Themeable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public class CheckRowAdapter extends AbstractFlexibleItem {
    private final CheckRowItem item;

    public CheckRowAdapter(CheckRowItem item) {
        this.item = item;
    }

    /**
     * The holder ignores payloads, so every bind rewrites both the checked state and the title.
     */
    public void bindHolder(FlexibleAdapter adapter, @NonNull CheckRowHolder holder, int position, @NonNull List<Object> payloads) {
        holder.bind(this.item, payloads);
    }

    static class CheckRowHolder extends AbstractThemedImageLoaderViewHolder implements Themeable {
        public CheckRowHolder(@NonNull View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
            // Uses binding right after super(...), so the superclass constructor must already have
            // run bindViews, or this line fails on a null binding.
            this.binding.radioButton.setOnClickListener(this::onRowClick);
        }

        private void onRowClick(View view) {
            this.performClick();
        }

        @Override
        protected void bindViews(@NonNull View itemView) {
            binding = RadioOptionItemBinding.bind(itemView);
        }

        /**
         * Field initializers run after super(...), so giving this field one, even null, would wipe
         * the value bindViews set during the superclass constructor.
         */
        private RadioOptionItemBinding binding;

        void performClick() {
            onClick(this.itemView);
        }

        public void bind(CheckRowItem item, List<Object> payloads) {
            this.binding.radioButton.setChecked(item.checked);
            this.binding.titleView.setText(item.text);
        }

        @Override
        public void applyTheme() {
            this.binding.radioButton.setButtonTintList(theme.getForegroundTint());
        }
    }

    @Override
    @NonNull
    public CheckRowHolder createViewHolder(@NonNull View view, FlexibleAdapter adapter) {
        return new CheckRowHolder(view, adapter);
    }

    public CheckRowItem getItem() {
        return item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.radio_option_item;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to the same instance, so two wrappers around one CheckRowItem never match.
        return obj == this;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindHolder(adapter, (CheckRowHolder) holder, position, payloads);
    }
}
