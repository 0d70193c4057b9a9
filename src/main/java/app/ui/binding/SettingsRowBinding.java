/*
 * Binds a settings row held in a FrameLayout: nested constraint, frame and linear containers, an
 * icon, a switch, four text views and two dividers. bind looks up thirteen children in a fixed
 * order and throws a NullPointerException naming the first one missing, so every field is non-null
 * in a returned binding. The class has no inflate, so its callers must pass bind a view they have
 * already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.Switch;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

public final class SettingsRowBinding {
	private final FrameLayout root;

	public final ConstraintLayout layoutConstraint;

	public final RoundedConstraintLayout roundedConstraint;

	public final RoundedFrameLayout roundedFrame;

	/**
	 * Bound from the icon_right id, not from an id named icon.
	 */
	public final IconView icon;

	public final LinearLayout linearContent;
	/** The screens' name for linearContent. */
	public final LinearLayout llContainer;

	public final RoundedLinearLayout roundedLinear;

	public final Switch toggle;

	public final TextView titleText;

	public final TextView subtitleText;

	public final TextView valueText;

	/**
	 * Bound from the subtitle id, while subtitleText comes from the separate subtitle_text id, so
	 * these are two different views.
	 */
	public final TextView actionText;

	/**
	 * divider and bottomDivider are typed as plain View, so any view type with these ids is
	 * accepted.
	 */
	public final View divider;

	public final View bottomDivider;

	private SettingsRowBinding(FrameLayout root, ConstraintLayout layoutConstraint,
			RoundedConstraintLayout roundedConstraint, RoundedFrameLayout roundedFrame,
			IconView icon, LinearLayout linearContent, RoundedLinearLayout roundedLinear,
			Switch toggle, TextView titleText, TextView subtitleText, TextView valueText,
			TextView actionText, View divider, View bottomDivider) {
		this.root = root;
		this.layoutConstraint = layoutConstraint;
		this.roundedConstraint = roundedConstraint;
		this.roundedFrame = roundedFrame;
		this.icon = icon;
		this.linearContent = linearContent;
		// Both names point at the single view found for the content id.
		this.llContainer = linearContent;
		this.roundedLinear = roundedLinear;
		this.toggle = toggle;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.actionText = actionText;
		this.divider = divider;
		this.bottomDivider = bottomDivider;
	}

	public FrameLayout getRoot() {
		return root;
	}

	/**
	 * Each step records its id before looking it up. For example, with the first nine children
	 * present and value_text absent, id holds value_text when the break runs, and the remaining
	 * lookups are skipped.
	 */
	public static SettingsRowBinding bind(View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			id = R.id.layout_constraint;
			ConstraintLayout layoutConstraint = ViewBindings.findChildViewById(rootView, R.id.layout_constraint);
			if (layoutConstraint == null) {
				break missingId;
			}

			id = R.id.rounded_constraint;
			RoundedConstraintLayout roundedConstraint = ViewBindings.findChildViewById(rootView, R.id.rounded_constraint);
			if (roundedConstraint == null) {
				break missingId;
			}

			id = R.id.rounded_frame;
			RoundedFrameLayout roundedFrame = ViewBindings.findChildViewById(rootView, R.id.rounded_frame);
			if (roundedFrame == null) {
				break missingId;
			}

			id = R.id.icon_right;
			IconView icon = ViewBindings.findChildViewById(rootView, R.id.icon_right);
			if (icon == null) {
				break missingId;
			}

			id = R.id.content;
			LinearLayout linearContent = ViewBindings.findChildViewById(rootView, R.id.content);
			if (linearContent == null) {
				break missingId;
			}

			id = R.id.rounded_linear;
			RoundedLinearLayout roundedLinear = ViewBindings.findChildViewById(rootView, R.id.rounded_linear);
			if (roundedLinear == null) {
				break missingId;
			}

			id = R.id.toggle;
			Switch toggle = ViewBindings.findChildViewById(rootView, R.id.toggle);
			if (toggle == null) {
				break missingId;
			}

			id = R.id.row_title;
			TextView titleText = ViewBindings.findChildViewById(rootView, R.id.row_title);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.subtitle_text;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
			if (subtitleText == null) {
				break missingId;
			}

			id = R.id.value_text;
			TextView valueText = ViewBindings.findChildViewById(rootView, R.id.value_text);
			if (valueText == null) {
				break missingId;
			}

			id = R.id.subtitle;
			TextView actionText = ViewBindings.findChildViewById(rootView, R.id.subtitle);
			if (actionText == null) {
				break missingId;
			}

			id = R.id.divider;
			View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
			if (divider == null) {
				break missingId;
			}

			id = R.id.bottom_divider;
			View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
			if (bottomDivider == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the root is not a FrameLayout, even when all
			// children were found.
			return new SettingsRowBinding((FrameLayout) rootView
			, layoutConstraint, roundedConstraint, roundedFrame, icon
			, linearContent, roundedLinear, toggle, titleText
			, subtitleText, valueText, actionText, divider, bottomDivider
			);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
