/*
 * Wraps a view whose icon, title and subtitle children are found by bind. The root is kept as a
 * plain View, so any root type is accepted and no cast can fail. Lookup runs icon, then title,
 * then subtitle, and the first one missing ends binding with a NullPointerException naming that
 * id.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

public final class IconTitleSubtitleBinding {
	private final View root;

	public final IconView icon;

	public final TextView title;

	public final TextView subtitle;

	private IconTitleSubtitleBinding(View root, IconView icon, TextView title,
			TextView subtitle) {
		this.root = root;
		this.icon = icon;
		this.title = title;
		this.subtitle = subtitle;
	}

	public static IconTitleSubtitleBinding bind(View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			id = R.id.icon;
			IconView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
			if (icon == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
			if (title == null) {
				break missingId;
			}

			id = R.id.subtitle;
			TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
			if (subtitle == null) {
				break missingId;
			}

			return new IconTitleSubtitleBinding(rootView, icon, title
			, subtitle);
		}
		// id is the value set just before the failed lookup, e.g. the subtitle id when icon and
		// title were both found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
