package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class ImageTextBinding5 {
	private final RoundedConstraintLayout root;

	public final AppCompatImageView image;

	public final TextView text;

	private ImageTextBinding5(RoundedConstraintLayout root, AppCompatImageView image,
			TextView text) {
		this.root = root;
		this.image = image;
		this.text = text;
	}

	public RoundedConstraintLayout getRoot() {
		return root;
	}

	public static ImageTextBinding5 bind(View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			id = R.id.image;
			AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
			if (image == null) {
				break missingId;
			}

			// The text view is located by R.id.subtitle, so the layout must give it that id rather
			// than one named for text.
			id = R.id.subtitle;
			TextView text = ViewBindings.findChildViewById(rootView, R.id.subtitle);
			if (text == null) {
				break missingId;
			}

			// The root must be a RoundedConstraintLayout. Any other type fails this cast after
			// both children are found.
			return new ImageTextBinding5((RoundedConstraintLayout) rootView
			, image, text);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
