/*
 * Row in a flexible list that turns a NodeBuilder's notifications on and off, showing an animated
 * switch, a toggle and status views. A bind with no payloads redraws the whole row. Integer
 * payloads 1, 2 and 5 redraw only the toggle, the title with its animation, or the options. When
 * the view is attached, bindFull runs the base attach and then stops any animation still running.
 * Clicks go three ways: the caption opens the app's settings, the animation asks the Listener for
 * a change, and the separator flips the toggle and writes the new state into the node itself.
 */
package app.cities.items;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import app.garbage.NodeBuilder;

import app.garbage2.SelectableTreeAdapter;

import app.ui.AndroidUtils;
import app.theme.ThemeColors;

import app.ui.binding.SwitchRowBinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder;

import java.util.ArrayList;
import java.util.List;

import recycling.Recyclable;

import app.notifications.NotificationChannels;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public class NotificationSwitchItem extends AbstractFlexibleItem {
    private final NodeBuilder item;

    public NotificationSwitchItem(NodeBuilder item) {
        this.item = item;
    }

    @Override
    public void onViewAttached(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        // Attaching a view goes through bindFull, so a reattached row never keeps a half-played
        // animation.
        bindFull(adapter, (ViewHolder) holder, position);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayloads(adapter, (ViewHolder) holder, position, payloads);
    }

    public void bindPayloads(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.bindItem(item, payloads);
    }

    @Override
    public ViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    /**
     * The base bind runs first; refreshSwitchState then settles the animation to the node's
     * enabled state if binding.animation.isAnimating() is true.
     */
    public void bindFull(FlexibleAdapter adapter, ViewHolder holder, int position) {
        super.onViewAttached(adapter, holder, position);
        holder.refreshSwitchState();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is identity, so rows wrapping the same node stay distinct.
        return obj == this;
    }

    public NodeBuilder getItem() {
        return item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.switch_row_2;
    }

    /**
     * onAlertEnabledChanged receives the opposite of the node's current enabled state from
     * requestToggle. onSoundEnabledChanged receives the toggle's new checked state from
     * toggleSwitch.
     */
    public interface Listener {
        void onAlertEnabledChanged(boolean enabled);
        void onSoundEnabledChanged(boolean enabled);
    }

    static class ViewHolder extends AbstractThemedImageLoaderViewHolder implements Recyclable {
        private SwitchRowBinding2 binding;
        private NodeBuilder item;
        /**
         * These six views are hidden together whenever the node is disabled. The list is filled in
         * bindViews.
         */
        private List<View> dependentViews;
        /**
         * Stays null unless the adapter is a SelectableTreeAdapter, and every call site checks for
         * null.
         */
        private Listener listener;
        /** The theme's colours; set while the views are bound, before the constructor's own fields. */
        private ThemeColors colors;

        public ViewHolder(View itemView, FlexibleAdapter itemAdapter) {
            super(itemView, itemAdapter);
        }

        /**
         * Codes are applied in list order, and unknown codes are ignored. Code 2 sets the
         * animation's speed to 1 when the node is enabled and to -1 when it is disabled, so it
         * plays forward or backward. Playback is posted to the view's queue and starts after this
         * bind returns.
         */
        private void bindFromPayloads(NodeBuilder item, List<Object> payloads) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    Integer updateType = (Integer) payload;

                    if (updateType == 5) {
                        updateOptions();
                    }
                    if (updateType == 1) {
                        binding.toggle.setChecked(item.isChecked());
                        // updateOptions reads the toggle, so the toggle is set first.
                        updateOptions();
                    }
                    if (updateType == 2) {
                        updateTitle();

                        if (item.getNode().isEnabled()) {
                            binding.animation.setSpeed(1.0f);
                        } else {
                            binding.animation.setSpeed(-1.0f);
                        }

                        binding.animation.post(this::runSpeedAnimation);
                    }
                }
            }
        }

        private void initFullBinding(final NodeBuilder item) {
            itemView.setVisibility(View.VISIBLE);

            // The animated switch shows only for nodes whose hasSwitch() is true.
            binding.animation.setVisibility(item.getNode().hasSwitch() ? View.VISIBLE : View.GONE);
            binding.toggle.setChecked(item.isChecked());
            updateOptions();

            // A null subtitle gives empty text and a hidden label. Any other subtitle is shown.
            binding.label.setText(item.getSubtitle() != null ? item.getSubtitle() : "");
            binding.label.setVisibility(item.getSubtitle() == null ? View.GONE : View.VISIBLE);

            binding.badge.setText(item.getNode().getName());

            updateTitle();

            // Stopping the animation before the tint and the progress reset means a reused holder
            // cannot keep playing the previous row's animation.
            binding.animation.cancelAnimation();
            colors.tintAnimationDefault(binding.animation);

            syncSwitchProgress();
        }

        private void onAlertsClick(View v) {
            toggleSwitch();
        }

        private void onSettingsClick(View v) {
            AndroidUtils.openAppSettings(itemView.getContext());
        }

        private void onSwitchClick(View v) {
            requestToggle();
        }

        private void runSpeedAnimation() {
            binding.animation.playAnimation();
        }

        private void syncSwitchProgress() {
            // Sets the animation to its end frame without playing it: progress 1 when enabled, 0
            // when disabled.
            if (item.getNode().isEnabled()) {
                binding.animation.setProgress(1.0f);
            } else {
                binding.animation.setProgress(0.0f);
            }
        }

        private void updateOptions() {
            // For a disabled node, all six dependent views are hidden and nothing else is checked.
            if (!item.getNode().isEnabled()) {
                AndroidUtils.setViewsVisibility(dependentViews, false);
                return;
            }

            binding.value.setVisibility(View.VISIBLE);
            binding.toggle.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);

            // This uses the toggle's state, not item.isChecked(). Unchecked gives the "reminders
            // off" title. Checked without the created channel gives the "blocked" title plus the
            // caption that opens settings. Checked with the channel hides the avatar, title and
            // caption.
            boolean isChecked = binding.toggle.isChecked();
            boolean isCreated = NotificationChannels.isChannelCreated(itemView.getContext(), "fcm_fallback_notification_channel");

            if (!isChecked) {
                binding.title.setText(R.string.garbage_reminders_off);
                binding.avatar.setVisibility(View.VISIBLE);
                binding.title.setVisibility(View.VISIBLE);
                binding.caption.setVisibility(View.GONE);
            } else {
                if (!isCreated) {
                    binding.title.setText(R.string.garbage_notifications_blocked);
                    binding.avatar.setVisibility(View.VISIBLE);
                    binding.title.setVisibility(View.VISIBLE);
                    binding.caption.setVisibility(View.VISIBLE);
                } else {
                    binding.avatar.setVisibility(View.GONE);
                    binding.title.setVisibility(View.GONE);
                    binding.caption.setVisibility(View.GONE);
                }
            }
        }

        private void updateTitle() {
            // An enabled node gets the "on" subtitle and the full option update. A disabled node
            // gets the "off" string formatted with the node's name, and its dependent views are
            // hidden.
            if (item.getNode().isEnabled()) {
                binding.subtitle.setText(R.string.garbage_type_notifications_on);
                updateOptions();
            } else {
                binding.subtitle.setText(binding.subtitle.getContext().getString(R.string.garbage_type_notifications_off, item.getNode().getName()));
                AndroidUtils.setViewsVisibility(dependentViews, false);
            }
        }

        public void refreshSwitchState() {
            // Acts only while the animation is running: it stops it, restores the default tint and
            // jumps to the end frame that matches the node.
            if (binding.animation.isAnimating()) {
                binding.animation.cancelAnimation();

                colors.tintAnimationDefault(binding.animation);

                syncSwitchProgress();
            }
        }

        @Override
        public void onRecycled() {
            // Puts the theme's tint and colours back on the animation, caption, toggle track and
            // label. The bound item is left in place.
            colors.tintAnimationDefault(binding.animation);

            binding.caption.setTextColor(colors.getTextColor());
            binding.toggle.setTrackDrawable(colors.getTrackDrawable());
            binding.label.setTextColor(colors.getTitleColor());
        }

        public void bindItem(NodeBuilder item, List payloads) {
            this.item = item;

            if (payloads.isEmpty()) {
                initFullBinding(item);
            } else {
                bindFromPayloads(item, payloads);
            }
        }

        @Override
        protected void setupListeners() {
            // Other adapter types leave the listener null, so requestToggle and toggleSwitch then
            // report nothing.
            if (mAdapter instanceof SelectableTreeAdapter) {
                listener = ((SelectableTreeAdapter) mAdapter).getOnHeaderClick();
            }

            binding.caption.setOnClickListener(this::onSettingsClick);
            binding.animation.setOnClickListener(this::onSwitchClick);
            binding.separator.setOnClickListener(this::onAlertsClick);
        }

        @Override
        protected void bindViews(View v) {
            binding = SwitchRowBinding2.bind(v);
            // The theme is read here, together with the views, so colors is ready before any bind
            // or recycle uses it.
            colors = getTheme();

            dependentViews = new ArrayList<>();

            dependentViews.add(binding.toggle);
            dependentViews.add(binding.value);
            dependentViews.add(binding.avatar);
            dependentViews.add(binding.title);
            dependentViews.add(binding.caption);
            dependentViews.add(binding.divider);
        }

        /**
         * Does not change any state itself; only reports the requested value, and does nothing
         * while binding.animation.isAnimating() is true.
         */
        void requestToggle() {
            if (binding.animation.isAnimating()) return;
            if (listener != null) {
                listener.onAlertEnabledChanged(!item.getNode().isEnabled());
            }
        }

        void toggleSwitch() {
            // updateOptions runs before setEnabled, so its branch follows the node's enabled value
            // from before this click.
            binding.toggle.setChecked(!binding.toggle.isChecked());
            updateOptions();

            // The new toggle state is written to both the item's checked flag and the node's
            // enabled flag, and only then sent to the listener.
            item.setChecked(binding.toggle.isChecked());
            item.getNode().setEnabled(binding.toggle.isChecked());

            if (listener != null) {
                listener.onSoundEnabledChanged(binding.toggle.isChecked());
            }
        }
    }
}
