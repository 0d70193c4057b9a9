/*
 * Gives typed access to a ConstraintLayout root that holds one photo view, for a root inflated
 * elsewhere. bind throws a NullPointerException naming the photo's ID when that child is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.image.PhotoView;

public final class PhotoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PhotoView photo;

  private PhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull PhotoView photo) {
    this.rootView = rootView;
    this.container = container;
    this.photo = photo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, cast rather than looked up, so container and getRoot()
      // return the same object. A root of any other type throws a ClassCastException here, before
      // any lookup is made.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131296832;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      return new PhotoBinding((ConstraintLayout) rootView, container, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
