/*
 * Binds a rounded linear layout with two linear children, either from a fresh inflation of its
 * layout or from an existing view. inflate creates the view, adds it to the parent if asked, then
 * delegates to bind. bind fails with a NullPointerException naming the first of the two children
 * that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

public final class RoundedLinearBinding5 {
	private final RoundedLinearLayout root;

	public final LinearLayout firstLayout;

	public final LinearLayout secondLayout;

	private RoundedLinearBinding5(RoundedLinearLayout root, LinearLayout firstLayout,
			LinearLayout secondLayout) {
		this.root = root;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
	}

	public RoundedLinearLayout getRoot() {
		return root;
	}

	/**
	 * The parent is passed to the inflater even when not attaching, so layout parameters come from
	 * it. It must be non-null when attachToParent is true, since addView is called on it before
	 * bind runs.
	 */
	public static RoundedLinearBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.rounded_linear_5, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * If first_layout is missing, id still holds that value when the break runs, and the second
	 * lookup never happens.
	 */
	public static RoundedLinearBinding5 bind(View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			id = R.id.first_layout;
			LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, R.id.first_layout);
			if (firstLayout == null) {
				break missingId;
			}

			id = R.id.second_layout;
			LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, R.id.second_layout);
			if (secondLayout == null) {
				break missingId;
			}

			return new RoundedLinearBinding5((RoundedLinearLayout) rootView
			, firstLayout, secondLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
