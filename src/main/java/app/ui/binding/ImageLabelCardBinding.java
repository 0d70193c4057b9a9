/*
 * Binds a card whose root is a RoundedConstraintLayout to its AppCompatImageView and TextView
 * children, found by id through bind. The lookups run icon, then label. The first absent one
 * produces a NullPointerException carrying its resource name, and the root cast is only attempted
 * once both are present.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class ImageLabelCardBinding {
  @NonNull
  private final RoundedConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  private ImageLabelCardBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView label) {
    this.root = rootView;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageLabelCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296799;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297518;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another view class. Binding only looks
      // views up and leaves the hierarchy unchanged.
      return new ImageLabelCardBinding((RoundedConstraintLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
