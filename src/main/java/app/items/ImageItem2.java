/*
 * Shows a Comment as a card with a fixed account icon, its creation time and its text. The adapter
 * builds an ImageViewHolder through createViewHolder, and on bind the item passes its Comment to
 * the holder's bindData. The flow is the same as the header item's, without the subtitle.
 */
package app.items;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import java.util.List;

import app.config.TimeZones;
import app.model.Comment;
import app.ui.binding.BarrierEmojiCardBinding;
import recycling.Recyclable;
import eu.davidea.flexibleadapter.FlexibleAdapter;

public class ImageItem2 extends BaseItem {
    public ImageItem2(Comment item) {
        super(item);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_barrier_image2;
    }

    @Override
    public void bindViewHolder(@NonNull FlexibleAdapter adapter, @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The cast holds because createViewHolder returns an ImageViewHolder for this item.
        bindItem(adapter, (ImageViewHolder) holder, position, payloads);
    }

    public void bindItem(@NonNull FlexibleAdapter adapter, @NonNull ImageViewHolder holder, int position, @NonNull List payloads) {
        holder.bindData((Comment) item, payloads);
    }

    @Override
    public ImageViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
        return new ImageViewHolder(v, adapter);
    }

    static class ImageViewHolder extends AbstractThemedImageLoaderViewHolder implements Recyclable {

        private BarrierEmojiCardBinding binding;

        private Comment boundItem;

        public ImageViewHolder(View v, FlexibleAdapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void bindViews(View v) {
            binding = BarrierEmojiCardBinding.bind(v);
        }

        @Override
        public void onRecycled() {
            // On recycle, the icon tint goes back to the theme's accent color.
            binding.image.setImageTintList(ColorStateList.valueOf(theme.getAccentColor()));
        }

        public void bindData(Comment item, @NonNull List payloads) {
            boundItem = item;
            // The icon is the same drawable for every comment; only the title and text depend on
            // the bound item.
            Glide.with(binding.image).load(R.drawable.ic_account).into(binding.image);
            binding.title.setText(TimeZones.DateFormats.getMonthDayYearTime().format(boundItem.getCreatedAt()));
            binding.emojiText.setText(boundItem.getText());
        }
    }
}
