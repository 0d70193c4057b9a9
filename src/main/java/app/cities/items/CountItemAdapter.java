/*
 * Wraps a CountItem as a FlexibleAdapter list item on the info_card layout, showing how many days
 * ahead a rubbish reminder fires and at what time. On a full bind, with no payloads, the holder
 * sets row visibility from the area's notified flag and rebuilds both texts from the area's
 * calendar reminder. A partial bind redoes only the part chosen by an Integer payload. applyTheme
 * rounds the header background and loads a fixed wall image.
 */
package app.cities.items;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import app.garbage.CountItem;
import app.garbage.ReminderTime;
import app.ui.AndroidUtils;
import app.ui.binding.InfoCardBinding;
import theming.Themeable;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public class CountItemAdapter extends AbstractFlexibleItem {
    @NonNull
    private final CountItem item;

    public CountItemAdapter(@NonNull CountItem item) {
        this.item = item;
    }

    public void bindHolder(FlexibleAdapter adapter, @NonNull CountItemHolder holder, int position, @NonNull List<Object> payloads) {
        holder.bind(this.item, payloads);
    }

    static class CountItemHolder extends AbstractThemedImageLoaderViewHolder implements Themeable {
        /**
         * Set on each bind and read by updateCountText, so that method can run only after bind.
         */
        private CountItem item;

        public CountItemHolder(@NonNull View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void bindViews(@NonNull View itemView) {
            binding = InfoCardBinding.bind(itemView);
        }

        private InfoCardBinding binding;

        public void bind(@NonNull CountItem item, @NonNull List<Object> payloads) {
            this.item = item;
            // An empty list means a full rebind; otherwise only Integer payloads count, 2
            // refreshing visibility and 5 the texts, and any other value or type is ignored.
            if (payloads.isEmpty()) {
                // GONE rather than INVISIBLE, so a hidden card takes no space in the list.
                itemView.setVisibility(item.getArea().isNotified() ? View.VISIBLE : View.GONE);
                this.updateCountText();
            } else {
                for (Object payload : payloads) {
                    if (payload instanceof Integer) {
                        int i = (int) payload;
                        if (i == 2) {
                            itemView.setVisibility(item.getArea().isNotified() ? View.VISIBLE : View.GONE);
                        } else if (i == 5) {
                            this.updateCountText();
                        }
                    }
                }
            }
        }

        private void updateCountText() {
            ReminderTime time = this.item.getArea().getCalendar().getReminder();
            int before = time.getDaysBefore();
            // The day count picks the wording: 0 gives the today string, 1 gives "1 " plus day_s,
            // and any other value, e.g. 3, gives "3 " plus the days string.
            if (before == 0) {
                this.binding.titleText.setText(R.string.today);
            } else if (before == 1) {
                this.binding.titleText.setText(String.format("%s %s", before, this.binding.titleText.getContext().getString(R.string.day_s)));
            } else {
                this.binding.titleText.setText(String.format("%s %s", before, this.binding.titleText.getContext().getString(R.string.days)));
            }
            // The footer is the remind_put_out_rubbish string, a space, then whatever getTime
            // returns for the reminder.
            this.binding.footerText.setText(String.format("%s %s", this.binding.titleText.getContext().getString(R.string.remind_put_out_rubbish), time.getTime()));
        }

        @Override
        public void applyTheme() {
            float radius = AndroidUtils.dpToPx(16F, this.itemView.getContext());
            // All eight radii are equal, so every corner gets the same 16dp rounding whatever
            // order the drawable reads them in.
            float[] radii = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
            Drawable drawable = getTheme().createRoundedBackground(radii);
            this.binding.header.setBackground(drawable);
            Glide.with(this.binding.image).load(R.drawable.primitive_wall).into(this.binding.image);
        }
    }

    @Override
    @NonNull
    public CountItemHolder createViewHolder(@NonNull View view, FlexibleAdapter adapter) {
        return new CountItemHolder(view, adapter);
    }

    public CountItem getItem() {
        return item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.info_card;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast holds because createViewHolder only creates CountItemHolder instances.
        bindHolder(adapter, (CountItemHolder) holder, position, payloads);
    }
}
