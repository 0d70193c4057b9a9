/*
 * Binds an item row of check box, image and title under a ConstraintLayout root, exposing the
 * image under two field names. bind looks the three children up in order and either builds the
 * binding or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.cities.core.ui.views.CitiesImageView;
import com.evtevan.v2.core.ui.views.TextView;

import androidx.viewbinding.ViewBindings;

public final class CheckableItemLabelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final CitiesImageView imageView;
  /** The screens' name for imageView. */
  public final CitiesImageView ivImage;

  @NonNull
  public final TextView titleText;

  private CheckableItemLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull CitiesImageView imageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    // Both fields hold the same view object, so a change made through ivImage shows up through
    // imageView and the other way round.
    this.ivImage = imageView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableItemLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296436;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Uses the same ID as the image in CheckableItemBinding; each lookup searches only under the
      // rootView passed in, so the two layouts do not interfere.
      id = 2131296832;
      CitiesImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297643;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CheckableItemLabelBinding((ConstraintLayout) rootView, checkBox, imageView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
