/*
 * A FlexibleAdapter row under a HeaderItem that shows one GarbageArea as a subtitle, an optional
 * calendar-title label and an animated toggle whose resting state mirrors the area's notified
 * flag. equals and hashCode rest on the GarbageArea alone, and shouldNotifyChange reports a change
 * only for an equal item whose flag differs. The holder binds fully without payloads and animates
 * on Payload.CHANGE; its listener comes from a SectionAdapter and gets root-view taps as toggles
 * and animation-view taps as item clicks.
 */
package imagecell;

import recycling.Recyclable;

import app.garbage.GarbageArea;
import app.garbage2.SectionAdapter;
import app.ui.binding.LottieTextBinding;

import android.view.View;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.Payload;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.Objects;

import java.util.List;

public class SwitchItem extends AbstractSectionableItem<SwitchItem.SwitchViewHolder, HeaderItem> {
    /**
     * Must not be null: equals and shouldNotifyChange call methods on it.
     */
    private GarbageArea item;

    /**
     * Creates a switch row for a garbage area.
     *
     * @param viewType The section header this row belongs to
     * @param garbageArea The garbage area shown in this row
     */
    public SwitchItem(HeaderItem viewType, GarbageArea garbageArea) {
        super(viewType);
        item = garbageArea;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_image_cell;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                           SwitchItem.SwitchViewHolder vh, int position, List<Object> payloads) {

        vh.bindData(item, payloads);

    }

    @Override
    public SwitchViewHolder createViewHolder(View v, FlexibleAdapter<IFlexible> adapter) {
        return new SwitchViewHolder(v, adapter);
    }

    @Override
    public boolean shouldNotifyChange(IFlexible other) {
        // Example: two equal rows whose areas have notified false and true give true; with
        // matching flags the result is false. The && stops before the cast when equals fails.
        return other.equals(this) && ((SwitchItem) other).getItem().isNotified() != item.isNotified();
    }

    public GarbageArea getItem() { return item; }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof SwitchItem)) return false;
        SwitchItem that = (SwitchItem) o;
        return item.equals(that.item);
    }

    @Override
    public int hashCode() {
        return Objects.hash(item);
    }

    static class SwitchViewHolder extends AbstractThemedImageLoaderViewHolder implements Recyclable {

        private GarbageArea boundItem;
        private LottieTextBinding binding;
        private SwitchListener listener; // Callback to handle switch changes

        public SwitchViewHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void bindViews(View rootView) {
            binding = LottieTextBinding.bind(rootView);
        }

        @Override
        protected void setupListeners() {
            // Looked up once when listeners are set up; with any other adapter it stays null and
            // both click paths do nothing.
            if(mAdapter instanceof SectionAdapter)
                listener = ((SectionAdapter) mAdapter).getSelectedFilter();

            binding.getRoot().setOnClickListener(this::onSwitchClicked);
            binding.animationView.setOnClickListener(this::onRowClicked);
        }
        private void onRowClicked(View view) {
            notifyRowClicked();
        }
        private void onSwitchClicked(View view) {
            if(listener != null)
                listener.onSwitchToggled(boundItem);

        }
        void notifyRowClicked() {
            // Ignore clicks while the animation is still running
            if(binding.animationView.isAnimating())
                return;

            if (listener != null)
                listener.onItemClicked(boundItem);
        }

        private void animateSwitch() {
            // The direction follows the speed last set in bindData: 1 for a notified area, -1
            // otherwise.
            binding.animationView.playAnimation();
        }

        @Override
        public void applyTheme() {
            theme.applyTo(binding.animationView);
            binding.subtitleText.setTextColor(theme.getTextColor());
        }

        public void bindData(GarbageArea item, List<Object> payloads) {
            boundItem = item;

            if (payloads.isEmpty()) {
                // Bind the entire item (normal case)
                binding.subtitleText.setText(item.getName());
                updateLabel();
                // Stops any animation left from an earlier binding of this recycled holder so the
                // fixed progress below sticks: 1 when notified, 0 otherwise.
                binding.animationView.cancelAnimation();
                theme.applyTo(binding.animationView);

                if(item.isNotified())
                    binding.animationView.setProgress(1f);
                else
                    binding.animationView.setProgress(0f);

            } else {
                for (Object payload : payloads) {
                    // Only the CHANGE constant triggers work; other payloads leave the row as is,
                    // and CHANGE listed twice posts the animation twice.
                    if (payload instanceof Payload && payload == Payload.CHANGE) {
                        updateLabel();
                        // Example: an area just switched on gets speed 1 and plays forward; one
                        // switched off gets -1 and plays in reverse.
                        if(item.isNotified())
                            binding.animationView.setSpeed(1f);
                        else
                            binding.animationView.setSpeed(-1f);

                        // Posted to the view's message queue, so playback starts after the current
                        // bind pass returns instead of during it.
                        binding.animationView.post(this::animateSwitch);
                    }
                }
            }
        }

        private void updateLabel() {

            // Example: no calendar, or a calendar whose title is null, gives null, which empties
            // the text and hides the label with GONE; a non-null title is shown as is.
            String text = boundItem.getCalendar() != null
                    ? (boundItem.getCalendar().getTitle() != null ? boundItem.getCalendar().getTitle() : null)
                    : null;

            // Set the label text
            binding.titleText.setText(text != null ? text : "");

            // Show or hide the label based on the text
            binding.titleText.setVisibility(text != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Supplied by SectionAdapter.getSelectedFilter; both callbacks receive the holder's last bound
     * GarbageArea.
     */
    public interface SwitchListener {
        void onSwitchToggled(GarbageArea item);
        void onItemClicked(GarbageArea item);
    }
}
