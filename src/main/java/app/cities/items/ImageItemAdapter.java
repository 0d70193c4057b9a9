/*
 * Wraps a GarbageArea as a FlexibleAdapter list item on the image_text_item layout, where the only
 * change driven by data is showing or hiding the row. Binding passes the area to updateVisibility,
 * which shows the row while the area is notified and hides it otherwise. applyTheme tints the
 * image and the subtitle with the theme's foreground tint.
 */
package app.cities.items;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import app.garbage.GarbageArea;
import app.ui.binding.ImageTextItemBinding;
import theming.Themeable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public class ImageItemAdapter extends AbstractFlexibleItem {
    @NonNull
    private final GarbageArea item;

    public ImageItemAdapter(@NonNull GarbageArea item) {
        this.item = item;
    }

    public void bindHolder(FlexibleAdapter adapter, @NonNull ImageItemHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads go on unchanged so that the holder can tell a full bind from a partial one.
        holder.updateVisibility(this.item, payloads);
    }

    static class ImageItemHolder extends AbstractThemedImageLoaderViewHolder implements Themeable {
        public ImageItemHolder(@NonNull View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void bindViews(@NonNull View itemView) {
            binding = ImageTextItemBinding.bind(itemView);
        }

        private ImageTextItemBinding binding;

        @Override
        public void applyTheme() {
            this.binding.imageView.setImageTintList(getTheme().getForegroundTint());
            this.binding.subtitleText.setTextColor(getTheme().getForegroundTint());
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
    public ImageItemHolder createViewHolder(@NonNull View view, FlexibleAdapter adapter) {
        return new ImageItemHolder(view, adapter);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.image_text_item;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to itself, so a new wrapper around the same area never matches an old one.
        return obj == this;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast holds because createViewHolder only creates ImageItemHolder instances.
        bindHolder(adapter, (ImageItemHolder) holder, position, payloads);
    }
}
