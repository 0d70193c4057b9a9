/*
 * Gives typed access to an already inflated rounded row holding two icon views and two text views.
 * There is no inflate here, so the caller must inflate the layout itself and pass the root to
 * bind. bind checks the four children in order and throws an exception naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class IconTextBinding4 {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final IconView firstIcon;

  @NonNull
  public final IconView secondIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private IconTextBinding4(@NonNull RoundedConstraintLayout rootView,
      @NonNull IconView firstIcon, @NonNull IconView secondIcon, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding4 bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the lookup that failed, so a missing subtitle reports the fourth
    // ID. The root must be a RoundedConstraintLayout, or the cast at the end throws a
    // ClassCastException.
    missingId: {
      id = 2131296830;
      IconView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131296878;
      IconView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131297578;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // PhotoCollectionItemBinding binds this same ID as a PostTextView, and PhotoTextBinding2
      // binds it as titleView; here it only has to be this TextView type.
      id = 2131297754;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new IconTextBinding4((RoundedConstraintLayout) rootView, firstIcon, secondIcon,
          titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
