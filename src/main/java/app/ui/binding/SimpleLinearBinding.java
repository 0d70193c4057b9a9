package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;

/**
 * Requires rootView to be a LinearLayout from this package. The cast runs only after the content
 * child is found, so a wrong root type fails with ClassCastException, not the missing-view error.
 */
public final class SimpleLinearBinding {
	private final LinearLayout root;

	public final LinearLayout content;

	private SimpleLinearBinding(LinearLayout root, LinearLayout content) {
		this.root = root;
		this.content = content;
	}

	public LinearLayout getRoot() {
		return root;
	}

	public static SimpleLinearBinding bind(View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			id = R.id.content;
			LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
			if (content == null) {
				break missingId;
			}

			return new SimpleLinearBinding((LinearLayout) rootView, content
			);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
