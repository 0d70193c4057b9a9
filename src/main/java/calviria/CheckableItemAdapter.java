/*
 * Builds a list row with a switch for one GarbageSession and shows the session's reminder time as
 * partly bold text. The item writes its position among same-type items into the session, then
 * hands the session to its holder. The holder draws visibility, dimming, label and switch state,
 * either fully or per payload code. Tapping the row flips the switch and reports the item and the
 * new state to the switch-click listener of a SelectableTreeAdapter, if the adapter is one.
 */
package calviria;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import app.garbage.GarbageItem;
import app.garbage.GarbageSession;
import app.garbage.ReminderTime;
import app.garbage2.SelectableTreeAdapter;
import app.listing.DimOverlay;
import app.ui.binding.SwitchRowBinding;

import recycling.Recyclable;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import app.extensions.SpannableUtilsKt;

import java.util.List;

public class CheckableItemAdapter extends AbstractFlexibleItem {

    private final GarbageSession model;

    public CheckableItemAdapter(GarbageSession model) {
        this.model = model;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity only, so two rows wrapping the same session still count as different items to
        // the adapter.
        return this == obj;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.switch_row;
    }

    @Override
    public CheckableViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
        return new CheckableViewHolder(v, adapter);
    }

    public void bind(@NonNull FlexibleAdapter adapter, @NonNull CheckableViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Stores this item's position, counted among items of the same type, before the holder
        // reads the session.
        model.setCount(adapter.getSameTypePositionOf(this));
        holder.bindData(model, payloads);
    }

    @Override
    public void bindViewHolder(@NonNull FlexibleAdapter adapter, @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Relies on createViewHolder building a CheckableViewHolder; any other holder type would
        // throw ClassCastException.
        bind(adapter, (CheckableViewHolder) holder, position, payloads);
    }

    static class CheckableViewHolder extends AbstractThemedImageLoaderViewHolder implements Recyclable {

        private GarbageSession model;
        private OnCheckedChangeListener callback;
        private SwitchRowBinding binding;

        public CheckableViewHolder(@NonNull View v, FlexibleAdapter adapter) {
            super(v, adapter);
        }

        @Override
        public void applyTheme() {
            binding.switchView.setTrackDrawable(theme.getSwitchTrackDrawable());
        }

        @Override
        protected void bindViews(View view) {
            binding = SwitchRowBinding.bind(view);
            DimOverlay.addOverlay(binding.container);
        }

        @Override
        protected void setupListeners() {
            if (mAdapter instanceof SelectableTreeAdapter) {
                // Read once when listeners are wired, so a later listener change on the adapter is
                // not seen by this holder; with any other adapter the callback stays null.
                callback = ((SelectableTreeAdapter) mAdapter).getOnSwitchClick();
            }
            binding.container.setOnClickListener(v -> onContainerClick(v));
        }

        private void onContainerClick(View view) {
            onToggle();
        }

        void onToggle() {
            // The toggle comes first so the callback gets the switch's new state: a row that was
            // off reports true.
            binding.switchView.toggle();
            if (callback != null) {
                callback.onCheckedChanged(model.getItem(), binding.switchView.isChecked());
            }
        }

        public void bindData(GarbageSession model, List<Object> payloads) {
            this.model = model;

            // Empty payloads mean a full bind; otherwise only the parts named by Integer payload
            // codes are redrawn, and other payload objects are ignored.
            if (payloads.isEmpty()) {
                itemView.setVisibility(model.getKind().isShown() ? View.VISIBLE : View.GONE);
                DimOverlay.setOverlayVisible(binding.container, model.getKind().isDisabled(model.getItem().getType()));
                bindCount();

                // Checked state is restored only on a full bind, never from a payload.
                binding.switchView.setChecked(this.model.getItem().getBin().isReminderActive());
            } else {
                for (Object payload : payloads) {
                    if (payload instanceof Integer) {
                        // Code 2 redraws visibility, code 1 the dimming overlay and code 5 the
                        // reminder label; several codes in one list are applied in order.
                        if ((Integer) payload == 2) {
                            itemView.setVisibility(model.getKind().isShown() ? View.VISIBLE : View.GONE);
                        } else if ((Integer) payload == 1) {
                            DimOverlay.setOverlayVisible(binding.container, model.getKind().isDisabled(model.getItem().getType()));
                        } else if ((Integer) payload == 5) {
                            bindCount();
                        }
                    }
                }
            }
        }

        private void bindCount() {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            ReminderTime listener = model.getListener();
            // Picks the text by days before: 0 uses the same-day string, 1 the day-before string,
            // and any other value, negatives included, the string that also takes the day count.
            if (listener.getDaysBefore() == 0) {
                String message = binding.labelView.getContext().getResources().getString(R.string.reminder_on_day, listener.getTime());

                sb.append(message);
                // Bold runs from the first space up to, not including, the first comma: for a text
                // "ab cd, e" that is indices 2 to 5, the part " cd". StyleSpan(1) is bold and 33
                // is SPAN_EXCLUSIVE_EXCLUSIVE; a missing space or comma gives -1, which goes to
                // setSpanSafely unchanged.
                final int i = message.indexOf(" ");
                final int i2 = message.indexOf(",");
                SpannableUtilsKt.setSpanSafely(sb, new StyleSpan(1), i, i2, 33);

            } else if (listener.getDaysBefore() == 1) {
                String message = binding.labelView.getContext().getResources().getString(R.string.reminder_day_before, listener.getTime());

                sb.append(message);
                final int i = message.indexOf(" ");
                final int i2 = message.indexOf(",");
                SpannableUtilsKt.setSpanSafely(sb, new StyleSpan(1), i, i2, 33);

            } else {
                // The day count goes in as a string, after the time, as the second format
                // argument.
                String message = binding.labelView.getContext().getResources().getString(R.string.reminder_days_before, listener.getTime(), String.valueOf(listener.getDaysBefore()));

                sb.append(message);
                final int i = message.indexOf(" ");
                final int i2 = message.indexOf(",");
                SpannableUtilsKt.setSpanSafely(sb, new StyleSpan(1), i, i2, 33);

            }
            binding.labelView.setText(sb);
        }
    }

    public interface OnCheckedChangeListener {
        /**
         * Receives the session's item and the switch state after the toggle.
         */
        void onCheckedChanged(GarbageItem item, boolean isChecked);
    }
}
