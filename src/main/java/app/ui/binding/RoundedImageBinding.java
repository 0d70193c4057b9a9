/*
 * Gives typed access to a layout with a RoundedConstraintLayout root holding a photo view, an icon
 * and an overlay view, all required. bind takes the root by cast as rootLayout, then looks up the
 * three children in order and throws, naming the first one missing. rootLayout and getRoot return
 * the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.cities.core.ui.views.CitiesImageView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedImageBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final RoundedConstraintLayout rootLayout;

  @NonNull
  public final CitiesImageView coverPhoto;

  @NonNull
  public final AppCompatImageView coverPhotoIcon;

  /**
   * coverPhotoOverlay is typed as a plain View, so any view class under its id is accepted without
   * a ClassCastException.
   */
  @NonNull
  public final View coverPhotoOverlay;

  private RoundedImageBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull RoundedConstraintLayout rootLayout, @NonNull CitiesImageView coverPhoto,
      @NonNull AppCompatImageView coverPhotoIcon, @NonNull View coverPhotoOverlay) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.coverPhoto = coverPhoto;
    this.coverPhotoIcon = coverPhotoIcon;
    this.coverPhotoOverlay = coverPhotoOverlay;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong class fails with
      // ClassCastException even when all three children exist.
      RoundedConstraintLayout rootLayout = (RoundedConstraintLayout) rootView;

      id = 2131296921;
      CitiesImageView coverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (coverPhoto == null) {
        break missingId;
      }

      id = 2131296930;
      AppCompatImageView coverPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverPhotoIcon == null) {
        break missingId;
      }

      id = 2131297971;
      View coverPhotoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (coverPhotoOverlay == null) {
        break missingId;
      }

      return new RoundedImageBinding((RoundedConstraintLayout) rootView, rootLayout, coverPhoto,
          coverPhotoIcon, coverPhotoOverlay);
    }
    // id is the last one tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
