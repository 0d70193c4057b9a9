/*
 * Wraps a GarbageArea as a FlexibleAdapter list item on the text_view layout, where binding only
 * shows the row while the area is notified and hides it otherwise. The holder binds its views but
 * never writes to them, and its applyTheme is empty, so theme changes leave this row as it is.
 */
package app.cities.items;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import app.garbage.GarbageArea;
import app.ui.binding.TextViewBinding3;
import theming.Themeable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public class ImageOnlyAdapter extends AbstractFlexibleItem {
    @NonNull
    private final GarbageArea item;

    public ImageOnlyAdapter(@NonNull GarbageArea item) {
        this.item = item;
    }

    public void bindHolder(FlexibleAdapter adapter, @NonNull ImageOnlyHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads go on unchanged so that the holder can tell a full bind from a partial one.
        holder.updateVisibility(this.item, payloads);
    }

    static class ImageOnlyHolder extends AbstractThemedImageLoaderViewHolder implements Themeable {
        public ImageOnlyHolder(@NonNull View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void bindViews(@NonNull View itemView) {
            binding = TextViewBinding3.bind(itemView);
        }

        private TextViewBinding3 binding;

        @Override
        public void applyTheme() {
        }

        public void updateVisibility(@NonNull GarbageArea item, @NonNull List<Object> payloads) {
            // Empty payloads mean a full bind; otherwise only an Integer 2 payload rechecks
            // visibility, and every other payload is ignored.
            if (payloads.isEmpty()) {
                // GONE takes the row out of layout, so a hidden area leaves no gap.
                itemView.setVisibility(item.isNotified() ? View.VISIBLE : View.GONE);
            } else {
                for (Object payload : payloads) {
                    if (payload instanceof Integer) {
                        int i = (int) payload;
                        if (i == 2) {
                            itemView.setVisibility(item.isNotified() ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    @NonNull
    public ImageOnlyHolder createViewHolder(@NonNull View view, FlexibleAdapter adapter) {
        return new ImageOnlyHolder(view, adapter);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.text_view;
    }

    @Override
    public boolean equals(Object object) {
        // Equal only to itself, so a new wrapper around the same area never matches an old one.
        return object == this;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast holds because createViewHolder only creates ImageOnlyHolder instances.
        bindHolder(adapter, (ImageOnlyHolder) holder, position, payloads);
    }
}
