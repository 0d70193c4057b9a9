/*
 * List item that shows a RedeemedCoupon in the profile card layout. bindViewHolder casts the
 * holder and lets RecyclerItemBinder bind it first. ProductViewHolder.bind then loads the coupon
 * image and fills in the profile name, the title, the redemption time and the point cost. It hides
 * the time rows when there is no time and the points row when the cost is zero.
 */
package app.ui.stamp;

import app.config.TimeZones;
import app.loyalty.Coupon;
import app.loyalty.RedeemedCoupon;
import app.recycler.RecyclerItemBinder;
import recycling.Recyclable;
import app.ui.binding.ProfileCardBinding;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;

import java.text.NumberFormat;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class ProductDelegate extends RecyclerItemBinder {
    private final RedeemedCoupon coupon;

    public ProductDelegate(RedeemedCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses identity only, so separate items for the same coupon never compare equal.
        return obj == this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.profile_card;
    }

    @Override
    public ProductViewHolder createViewHolder(View v, FlexibleAdapter itemAdapter) {
        return new ProductViewHolder(v, itemAdapter);
    }

    public void bindHolder(FlexibleAdapter itemAdapter, ProductViewHolder viewHolder, int position, List payloads) {
        // The superclass binds first, so the coupon values set afterwards are applied last.
        super.bindViewHolder(itemAdapter, viewHolder, position, payloads);
        viewHolder.bind(coupon, payloads);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // The cast expects a ProductViewHolder from createViewHolder; any other holder throws
        // ClassCastException.
        bindHolder(itemAdapter, (ProductViewHolder) viewHolder, position, payloads);
    }

    static class ProductViewHolder extends com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder implements Recyclable {
        private ProfileCardBinding binding;

        public ProductViewHolder(View itemView, FlexibleAdapter itemAdapter) {
            super(itemView, itemAdapter);
        }

        @Override
        protected void onViewCreated(View itemView) {
            // binding must exist before clearTint or bind run, since both dereference it.
            binding = ProfileCardBinding.bind(itemView);
        }

        @Override
        public void clearTint() {
            // Tints the points icon with the inherited theme's tint color.
            binding.leftImage.setImageTintList( ColorStateList.valueOf(theme.getTintColor()));
        }

        public void bind(RedeemedCoupon entry, List payloads) {
            Coupon coupon = entry.getCoupon();
            imageLoader.load(this.binding.rightImage, coupon);
            this.binding.detailView.setText(coupon.getDenormalizedProfile().getName());
            this.binding.footerView.setText(coupon.getTitle());

            // Text is set only when a redemption time exists; otherwise stale text may remain, but
            // the caption and value are hidden below.
            if (entry.getRedeemedTime() != null) {
                this.binding.valueView.setText(TimeZones.DateFormats.getMonthDayYearTime().format(entry.getRedeemedTime()));
            }
            this.binding.captionView.setVisibility(entry.getRedeemedTime() == null ? View.GONE : View.VISIBLE);
            this.binding.valueView.setVisibility(entry.getRedeemedTime() == null ? View.GONE : View.VISIBLE);

            // A coupon without costs shows no points row
            if (coupon.getCosts() == 0) {
                this.binding.labelView.setVisibility(View.GONE);
                this.binding.titleView.setVisibility(View.GONE);
                this.binding.leftImage.setVisibility(View.GONE);
            } else {
                // Uses the default locale's number format, e.g. 1500 shows as "1,500" in an
                // English locale.
                this.binding.titleView.setText(NumberFormat.getNumberInstance().format(coupon.getCosts()));
                imageLoader.loadResource(this.binding.leftImage, R.drawable.points_g);
                // All three views are made visible again because a recycled holder may have hidden
                // them for a zero-cost coupon.
                this.binding.labelView.setVisibility(View.VISIBLE);
                this.binding.titleView.setVisibility(View.VISIBLE);
                this.binding.leftImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
