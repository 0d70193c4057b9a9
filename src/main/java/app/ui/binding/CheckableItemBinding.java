/*
 * Wraps a constraint-layout item row made of a check box, an image and a title, found by bind and
 * returned through typed fields plus getRoot. Lookups run in declaration order, and the first one
 * that returns null ends binding with an exception naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.cities.core.ui.views.CitiesImageView;
import com.evtevan.v2.core.ui.views.TextView;

import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CitiesImageView imageView;

  @NonNull
  public final TextView titleText;

  private CheckableItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull CitiesImageView imageView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296449;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131296832;
      // The found view comes back under a generic type, so if the view with this ID is not a
      // CitiesImageView the assignment throws ClassCastException rather than yielding null.
      CitiesImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297741;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be the androidx ConstraintLayout imported here; all children are checked
      // before this cast runs.
      return new CheckableItemBinding((ConstraintLayout) rootView, checkBox, imageView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
