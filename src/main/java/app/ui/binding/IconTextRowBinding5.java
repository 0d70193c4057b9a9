package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

public final class IconTextRowBinding5 {
	private final LinearLayoutCompat root;

	public final IconView icon;

	public final TextView text;

	private IconTextRowBinding5(LinearLayoutCompat root, IconView icon, TextView text) {
		this.root = root;
		this.icon = icon;
		this.text = text;
	}

	public LinearLayoutCompat getRoot() {
		return root;
	}

	public static IconTextRowBinding5 bind(View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// id tracks the current lookup, so the message names whichever view is missing.
		missingId: {
			// The icon field is bound from R.id.icon_right, so the layout's icon must carry that
			// id.
			id = R.id.icon_right;
			IconView icon = ViewBindings.findChildViewById(rootView, R.id.icon_right);
			if (icon == null) {
				break missingId;
			}

			id = R.id.row_text;
			TextView text = ViewBindings.findChildViewById(rootView, R.id.row_text);
			if (text == null) {
				break missingId;
			}

			// The root must be a LinearLayoutCompat, otherwise this cast throws
			// ClassCastException.
			return new IconTextRowBinding5((LinearLayoutCompat) rootView
			, icon, text);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
