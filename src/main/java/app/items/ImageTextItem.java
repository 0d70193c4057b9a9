/*
 * Shows an Invitation as a row with a check icon, its timestamp and a status sentence. Unlike the
 * Comment items, it extends CommonItem directly. The adapter builds an ImageTextViewHolder through
 * createViewHolder, and on bind the item passes the Invitation to its bindData.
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

import app.model.Invitation;
import app.model.Report;
import app.config.TimeZones;
import app.ui.binding.BarrierImageTextBinding;
import recycling.Recyclable;
import eu.davidea.flexibleadapter.FlexibleAdapter;

public class ImageTextItem extends CommonItem {

    public ImageTextItem(Invitation item) {
        super(item);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recycler_barrier_image;
    }

    @Override
    public void bindViewHolder(@NonNull FlexibleAdapter adapter, @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The cast holds because createViewHolder returns an ImageTextViewHolder for this item.
        bindItem(adapter, (ImageTextViewHolder) holder, position, payloads);
    }

    public void bindItem(@NonNull FlexibleAdapter adapter, @NonNull ImageTextViewHolder holder, int position, @NonNull List payloads) {
        holder.bindData((Invitation) item, payloads);
    }

    @Override
    public ImageTextViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
        return new ImageTextViewHolder(v, adapter);
    }

    static class ImageTextViewHolder extends AbstractThemedImageLoaderViewHolder implements Recyclable {

        private BarrierImageTextBinding binding;

        private Invitation boundItem;

        public ImageTextViewHolder(View v, FlexibleAdapter adapter) {
            super(v, adapter);
        }

        @Override
        protected void bindViews(View v) {
            binding = BarrierImageTextBinding.bind(v);
        }

        @Override
        public void onRecycled() {
            // Recycling sets the icon tint back to the theme's accent color.
            binding.imageView.setImageTintList(ColorStateList.valueOf(theme.getAccentColor()));
        }

        public void bindData(Invitation item, @NonNull List payloads) {
            boundItem = item;
            // The icon is fixed; it does not change with the invitation's status.
            Glide.with(binding.imageView).load(R.drawable.ic_check_circle_black_24dp).into(binding.imageView);
            binding.primaryText.setText(TimeZones.DateFormats.getMonthDayYearTime().format(boundItem.getTimestamp()));
            // The status goes through Report.Status2 to a string resource id. That id is resolved
            // to text, which is then put into the invitation status message as its format
            // argument.
            binding.secondaryText.setText(binding.secondaryText.getContext().getString(R.string.old_invite_status_message, binding.secondaryText.getContext().getString(Report.Status2.getStatusTextRes(boundItem.getStatus()))));
        }
    }
}
