package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;

public final class ConstraintTextBinding {
	private final ConstraintLayout root;

	public final TextView text;

	private ConstraintTextBinding(ConstraintLayout root, TextView text) {
		this.root = root;
		this.text = text;
	}

	/**
	 * Needs a ConstraintLayout root with a platform TextView child under R.id.text. A missing
	 * child throws NullPointerException naming the resource, and a wrong root type throws
	 * ClassCastException.
	 */
	public static ConstraintTextBinding bind(View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			id = R.id.text;
			TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
			if (text == null) {
				break missingId;
			}

			return new ConstraintTextBinding((ConstraintLayout) rootView
			, text);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
