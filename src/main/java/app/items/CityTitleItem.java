/*
 * Shows a Comment as a welcome header card. The FlexibleAdapter gets its layout from getLayoutRes
 * and builds a CityTitleViewHolder through createViewHolder. On bind, the item passes its Comment
 * to the holder's bindData. That method loads a fixed account icon with Glide, builds a subtitle
 * from two greeting strings and the commenter's name, and fills in the date and the comment text.
 */
package app.items;

import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import app.extensions.SpannableUtilsKt2;
import app.config.TimeZones;
import app.model.Comment;
import app.ui.binding.BarrierEmojiBinding;
import recycling.Recyclable;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class CityTitleItem extends BaseItem {

    public CityTitleItem(Comment item) {
        super(item);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_barrier_emoji;
    }

    @Override
    public void bindViewHolder(@NonNull FlexibleAdapter adapter, @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The cast holds because createViewHolder returns this holder type for this item.
        bindItem(adapter, (CityTitleViewHolder) holder, position, payloads);
    }

    public void bindItem(@NonNull FlexibleAdapter adapter, @NonNull CityTitleViewHolder holder, int position, @NonNull List payloads) {
        holder.bindData((Comment) item, payloads);
    }

    @Override
    public CityTitleViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
        return new CityTitleViewHolder(v, adapter);
    }

    static class CityTitleViewHolder extends AbstractThemedImageLoaderViewHolder implements Recyclable {


        private BarrierEmojiBinding binding;

        private Comment boundItem;

        public CityTitleViewHolder(View v, FlexibleAdapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void bindViews(View v) {
            binding = BarrierEmojiBinding.bind(v);
        }

        @Override
        public void onRecycled() {
            // Sets the icon tint back to the theme's accent color when the holder is recycled.
            binding.image.setImageTintList(ColorStateList.valueOf(theme.getAccentColor()));
        }

        public void bindData(Comment item, @NonNull List payloads) {
            boundItem = item;
            Glide.with(binding.image).load(R.drawable.ic_account).into(binding.image);
            String subtitle = binding.subtitle.getContext().getString(R.string.feed_intro_welcome);
            subtitle = subtitle + " " + binding.subtitle.getContext().getString(R.string.feed_intro_welcome_for);
            // A null username falls back to a fixed name, so the subtitle always ends with some
            // owner text.
            String owner = boundItem.getUsername() == null ? "Townhub" : boundItem.getUsername();
            subtitle = subtitle + " " + owner;
            SpannableString spannable = new SpannableString(subtitle);
            // Greeting and owner name are shown in medium weight
            SpannableUtilsKt2.setSpanSafely(spannable, new TypefaceSpan("sans-serif-medium"), 0, binding.subtitle.getContext().getString(R.string.feed_intro_welcome).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // An empty username gets no second span, since it would have no characters to style.
            if (owner.length() > 0) {
                // lastIndexOf finds the owner at the end of the string even if the same text also
                // appears in the greeting; the span runs from there to the end.
                SpannableUtilsKt2.setSpanSafely(spannable, new TypefaceSpan("sans-serif-medium"), subtitle.lastIndexOf(owner), subtitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            binding.subtitle.setText(spannable);
            binding.title.setText(TimeZones.DateFormats.getMonthDayYearTime().format(boundItem.getCreatedAt()));
            binding.emojiText.setText(boundItem.getText());
        }
    }
}
