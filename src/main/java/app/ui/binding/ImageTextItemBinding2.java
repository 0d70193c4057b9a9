/*
 * Binds a layout whose androidx ConstraintLayout root holds an image view and a text view, both
 * required. bind returns them together with the root, which is exposed both as the private
 * rootView and as the public rootLayout; these are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final TextView itemText;

  private ImageTextItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView itemImage,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  @NonNull
  public static ImageTextItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root cannot come from findChildViewById, which searches only below it, so it is taken
      // by casting; a root of another class throws ClassCastException before any lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131296920;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = 2131297882;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ImageTextItemBinding2((ConstraintLayout) rootView, rootLayout, itemImage, itemText);
    }
    // Reached only through a break, with id holding whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
