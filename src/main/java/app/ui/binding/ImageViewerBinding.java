/*
 * Gives typed access to a layout with a ConstraintLayout root holding an action button, a
 * SubsamplingScaleImageView and a toolbar. The one-argument inflate creates it unattached, and the
 * three-argument form can also add it to a parent. Both go through bind, which finds the three
 * children in order and throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.SubsamplingScaleImageView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

public final class ImageViewerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final SubsamplingScaleImageView image;

  @NonNull
  public final Toolbar toolbar;

  private ImageViewerBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAction,
      @NonNull SubsamplingScaleImageView image, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.image = image;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes produce no layout parameters, and
    // passing false keeps that null parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492951, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296417;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = 2131297359;
      // The image view is looked up by id like the other two; its type comes from this assignment,
      // so a view of another class under this id throws ClassCastException.
      SubsamplingScaleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297453;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ImageViewerBinding((ConstraintLayout) rootView, buttonAction, image, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
