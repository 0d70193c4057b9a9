/*
 * Builds an icon, text and box list row for one GarbageSession and shows its reminder time with a
 * bold part. bind writes this item's position among same-type items into the session. The holder
 * then draws visibility, dimming and the reminder label on a full bind, or only visibility and
 * dimming for payload codes. A click reports the holder's adapter position to the child-click
 * listener of a SelectableTreeAdapter, if the adapter is one.
 */
package calviria;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import app.extensions.SpannableUtilsKt;
import app.garbage.GarbageItem;
import app.garbage.GarbageSession;
import app.garbage.ReminderTime;
import app.garbage2.SelectableTreeAdapter;
import app.listing.DimOverlay;
import binding.ImageTextBoxItemBinding;

import recycling.Recyclable;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import java.util.List;

/**
 * Row for a GarbageSession that shows its reminder text. Clicks go to the child-click listener
 * when the adapter is a SelectableTreeAdapter.
 */
public class CountItemAdapter extends AbstractFlexibleItem {

    private final GarbageSession model;

    public CountItemAdapter(GarbageSession model) {
        this.model = model;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity only, so two rows for one session stay distinct.
        return this == obj;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.garbage_reminder_box_row;
    }

    @Override
    public CountViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
        return new CountViewHolder(v, adapter);
    }

    /**
     * getItem and getSummary read through to the session's item and reminder time.
     */
    public GarbageItem getItem() {
        return model.getItem();
    }

    public ReminderTime getSummary() {
        return model.getListener();
    }


    public void bind(@NonNull FlexibleAdapter adapter, @NonNull CountViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The count is written before the holder reads the session.
        model.setCount(adapter.getSameTypePositionOf(this));
        holder.bindData(model, payloads);
    }

    @Override
    public void bindViewHolder(@NonNull FlexibleAdapter adapter, @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The cast relies on createViewHolder returning a CountViewHolder.
        bind(adapter, (CountViewHolder) holder, position, payloads);
    }

    static class CountViewHolder extends AbstractThemedImageLoaderViewHolder implements Recyclable {

        /**
         * The holder keeps no session of its own, only this listener, which is set when listeners
         * are wired.
         */
        private OnCountChangeListener callback;
        private ImageTextBoxItemBinding binding;

        public CountViewHolder(@NonNull View v, FlexibleAdapter adapter) {
            super(v, adapter);
        }

        @Override
        public void applyTheme() {
            binding.icon.setImageTintList(theme.getPrimaryColorStateList());
        }

        @Override
        protected void bindViews(View view) {
            binding = ImageTextBoxItemBinding.bind(view);
            DimOverlay.addOverlay(binding.container);
        }

        @Override
        protected void setupListeners() {
            if (mAdapter instanceof SelectableTreeAdapter) {
                // Stays null when the adapter is not a SelectableTreeAdapter, and clicks then
                // report nothing.
                callback = ((SelectableTreeAdapter) mAdapter).getOnChildClick();
            }
            binding.container.setOnClickListener(v -> onContainerClick(v));
        }

        private void onContainerClick(View view) {
            notifyCallback();
        }


        void notifyCallback() {
            if (callback != null) {
                // Passes the holder's flexible adapter position at click time as the count
                // argument.
                callback.onCountChanged(getFlexibleAdapterPosition());
            }
        }

        public void bindData(GarbageSession model, List<Object> payloads) {
            // A full bind sets visibility, dimming and the label; payloads never rebuild the
            // label, because only codes 2 and 1 are handled.
            if (payloads.isEmpty()) {
                itemView.setVisibility(model.getKind().isShown() ? View.VISIBLE : View.GONE);
                DimOverlay.setOverlayVisible(binding.container, model.getItem().getBin().isDisabled());
                SpannableStringBuilder sb = new SpannableStringBuilder();
                ReminderTime listener = model.getListener();
                // 0 days picks the same-day text, 1 the day-before text, and any other value the
                // text that also takes the day count as a string.
                if (listener.getDaysBefore() == 0) {
                    String message = binding.text.getContext().getResources().getString(R.string.reminder_on_day, listener.getTime());

                    sb.append(message);
                    // Bold covers the first space up to the first comma, not including the comma:
                    // "ab cd, e" gives 2 and 5, so " cd" is bold. StyleSpan(1) is bold and 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE; a missing space or comma gives -1, which goes to
                    // setSpanSafely unchanged.
                    final int i = message.indexOf(" ");
                    final int i2 = message.indexOf(",");
                    SpannableUtilsKt.setSpanSafely(sb, new StyleSpan(1), i, i2, 33);

                } else if (listener.getDaysBefore() == 1) {
                    String message = binding.text.getContext().getResources().getString(R.string.reminder_day_before, listener.getTime());

                    sb.append(message);
                    final int i = message.indexOf(" ");
                    final int i2 = message.indexOf(",");
                    SpannableUtilsKt.setSpanSafely(sb, new StyleSpan(1), i, i2, 33);

                } else {
                    String message = binding.text.getContext().getResources().getString(R.string.reminder_days_before, listener.getTime(), String.valueOf(listener.getDaysBefore()));

                    sb.append(message);
                    final int i = message.indexOf(" ");
                    final int i2 = message.indexOf(",");
                    SpannableUtilsKt.setSpanSafely(sb, new StyleSpan(1), i, i2, 33);

                }
                binding.text.setText(sb);
            } else {
                for (Object payload : payloads) {
                    if (payload instanceof Integer) {
                        // Code 2 redraws visibility and code 1 dimming; other values and
                        // non-Integer payloads are ignored.
                        if ((Integer) payload == 2) {
                            itemView.setVisibility(model.getKind().isShown() ? View.VISIBLE : View.GONE);
                        } else if ((Integer) payload == 1) {
                            DimOverlay.setOverlayVisible(binding.container, model.getItem().getBin().isDisabled());
                        }
                    }
                }
            }
        }


    }

    public interface OnCountChangeListener {
        /**
         * Receives the clicked holder's adapter position.
         */
        void onCountChanged(int count);
    }
}
