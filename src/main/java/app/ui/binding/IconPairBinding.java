/*
 * Holds typed references to the children of an inflated view with two icons, a title and a
 * subtitle. bind looks up each child once, in a fixed order. It then either returns a binding that
 * wraps the root and all four children, or throws a NullPointerException naming the first child it
 * could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class IconPairBinding {
	private final RoundedConstraintLayout root;

	public final IconView leftIcon;

	public final IconView rightIcon;

	public final TextView titleText;

	public final TextView subtitleText;

	private IconPairBinding(RoundedConstraintLayout root, IconView leftIcon,
			IconView rightIcon, TextView titleText, TextView subtitleText) {
		this.root = root;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	public RoundedConstraintLayout getRoot() {
		return root;
	}

	/**
	 * Each step stores its id before the lookup so the error path after the labeled block can name
	 * it. For example, if both icons are found but the title is missing, id still holds title_text
	 * when the break runs, and the subtitle lookup is skipped.
	 */
	public static IconPairBinding bind(View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			id = R.id.icon_left;
			IconView leftIcon = ViewBindings.findChildViewById(rootView, R.id.icon_left);
			if (leftIcon == null) {
				break missingId;
			}

			id = R.id.icon_right;
			IconView rightIcon = ViewBindings.findChildViewById(rootView, R.id.icon_right);
			if (rightIcon == null) {
				break missingId;
			}

			id = R.id.title_text;
			TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.subtitle;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle);
			if (subtitleText == null) {
				break missingId;
			}

			// Reached only when all four lookups returned views; this cast throws
			// ClassCastException if the root is not a RoundedConstraintLayout.
			return new IconPairBinding((RoundedConstraintLayout) rootView
			, leftIcon, rightIcon, titleText, subtitleText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
