/*
 * List item for a FlexibleAdapter that shows one loyalty Transaction in the card layout. The
 * adapter calls createViewHolder and then bindViewHolder, which casts the holder and passes the
 * transaction to OfferViewHolder.bind. bind fills in the issuer, the total amount and two dates,
 * and hides the rows for any date that is missing.
 */
package app.ui.stamp;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import app.config.TimeZones;
import app.loyalty.Transaction;
import recycling.Recyclable;
import app.ui.AndroidUtils;
import app.ui.binding.CardBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class OfferDelegate extends AbstractFlexibleItem {
    private final Transaction transaction;

    public OfferDelegate(Transaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses identity only, so two items built for the same transaction never compare equal.
        return obj == this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.card;
    }

    @Override
    public OfferViewHolder createViewHolder(View v, FlexibleAdapter itemAdapter) {
        return new OfferViewHolder(v, itemAdapter);
    }

    public void bindHolder(FlexibleAdapter itemAdapter, OfferViewHolder viewHolder, int position, List payloads) {
        viewHolder.bind(transaction, payloads);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // The cast expects the holder made by createViewHolder; any other holder type throws
        // ClassCastException.
        bindHolder(itemAdapter, (OfferViewHolder) viewHolder, position, payloads);
    }

    static class OfferViewHolder extends com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder implements Recyclable {
        private CardBinding binding;
        int imageSize;

        public OfferViewHolder(View itemView, FlexibleAdapter itemAdapter) {
            super(itemView, itemAdapter);
        }

        @Override
        public void clearTint() {
        }

        @Override
        protected void onViewCreated(View itemView) {
            binding = CardBinding.bind(itemView);
            // The int cast truncates the pixel dimension, e.g. 56.7 becomes 56.
            imageSize = (int) itemView.getResources().getDimension(R.dimen.list_item_image_size);
        }

        public void bind(Transaction transaction, List payloads) {
            binding.image.setProfile(transaction.getIssuer());
            binding.badgeText.setText(transaction.getIssuer().getName());
            Transaction.TransactionDetails tx = transaction.getTransaction();

            // The euro sign is appended after the formatted total, so it always follows the
            // number.
            binding.headline.setText(String.format("%s€", AndroidUtils.formatTwoDecimals(tx.getTotalAmount())));
            // createdAt drives both addressText and ratingText, and date drives priceText and
            // dateText. Visibility is reset on every bind because holders are recycled between
            // items.
            binding.addressText.setVisibility(tx.getCreatedAt() != null ? View.VISIBLE : View.GONE);
            binding.ratingText.setVisibility(tx.getCreatedAt() != null ? View.VISIBLE : View.GONE);

            binding.priceText.setVisibility(tx.getDate() != null ? View.VISIBLE : View.GONE);
            binding.dateText.setVisibility(tx.getDate() == null ? View.GONE : View.VISIBLE);

            // Text is set only for a non-null value; a recycled holder may keep an old text, but
            // the row is hidden in that case.
            if (tx.getCreatedAt() != null) {
                binding.addressText.setText(TimeZones.DateFormats.getMonthDayYearTime().format(tx.getCreatedAt()));
            }
            if (tx.getDate() != null) {
                binding.priceText.setText(TimeZones.DateFormats.getMonthDayYearTime().format(tx.getDate()));
            }
        }
    }
}
