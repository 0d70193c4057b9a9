/*
 * Binds a constraint layout that holds an image and a label, and exposes the root a second time as
 * `content`. Binding looks up the image first and the label second, and throws with the resource
 * name of the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding4 {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imageView;

  public final ConstraintLayout content;

  public final TextView label;

  private ImageTextBinding4(ConstraintLayout rootView,
      AppCompatImageView imageView, ConstraintLayout content,
      TextView label) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.content = content;
    this.label = label;
  }

  public static ImageTextBinding4 bind(View rootView) {
    int id;
    missingId: {
      id = 2131296920;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, 2131296920);
      if (imageView != null) {
        // `content` is the root itself, cast rather than looked up, so it is the same object as
        // `rootView`. The cast throws ClassCastException only after the image lookup has
        // succeeded.
        ConstraintLayout content = (ConstraintLayout) rootView;
        id = 2131297882;
        TextView label = ViewBindings.findChildViewById(rootView, 2131297882);
        if (label != null) {
          return new ImageTextBinding4((ConstraintLayout) rootView, imageView, content, label);
        }
      }
    }
    // Runs only when the image or the label was not found. `id` names whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
