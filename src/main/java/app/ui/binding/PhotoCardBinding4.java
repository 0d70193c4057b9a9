package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

/**
 * The root is kept as a plain View with no cast, so any root type is accepted.
 */
public final class PhotoCardBinding4 {
	private final View root;

	public final PhotoView photo;
	/** The screens' name for photo. */
	public final PhotoView ivImage;

	public final TextView nameText;

	public final TextView subtitleText;

	public final TextView timeText;

	public final DotView dot;
	/** The page search result's names for the title, subtitle, type and the dot between them. */
	public final TextView tvTitle;
	public final TextView tvSubTitle;
	public final TextView tvType;
	public final DotView vDotFirst;

	private PhotoCardBinding4(View root, PhotoView photo, TextView nameText,
			TextView subtitleText, TextView timeText, DotView dot) {
		this.root = root;
		this.photo = photo;
		this.ivImage = photo;
		this.nameText = nameText;
		this.tvTitle = this.nameText;
		this.subtitleText = subtitleText;
		this.tvSubTitle = this.subtitleText;
		this.timeText = timeText;
		this.tvType = this.timeText;
		this.dot = dot;
		this.vDotFirst = this.dot;
	}

	public static PhotoCardBinding4 bind(View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			// photo is found by R.id.icon and nameText by R.id.title. The view under R.id.icon
			// must be a PhotoView, or the assignment throws ClassCastException.
			id = R.id.icon;
			PhotoView photo = ViewBindings.findChildViewById(rootView, R.id.icon);
			if (photo == null) {
				break missingId;
			}

			id = R.id.title;
			TextView nameText = ViewBindings.findChildViewById(rootView, R.id.title);
			if (nameText == null) {
				break missingId;
			}

			id = R.id.subtitle;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle);
			if (subtitleText == null) {
				break missingId;
			}

			id = R.id.time_text;
			TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
			if (timeText == null) {
				break missingId;
			}

			// dot is the last lookup, so its absence is reported only when the other four views
			// are present.
			id = R.id.dot;
			DotView dot = ViewBindings.findChildViewById(rootView, R.id.dot);
			if (dot == null) {
				break missingId;
			}

			return new PhotoCardBinding4(rootView, photo, nameText
			, subtitleText, timeText, dot);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
