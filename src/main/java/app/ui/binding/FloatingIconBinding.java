/*
 * Gives typed access to a layout holding a floating icon view, a zoomable image view and a toolbar
 * under a ConstraintLayout root. The one-argument inflate creates the tree with no parent. The
 * three-argument inflate can also attach it. Both end in bind, which checks the three children in
 * order and throws an exception naming the first one it cannot find.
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
import com.evtevan.v2.core.ui.views.floating.FloatingIconView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

public final class FloatingIconBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingIconView floatingIcon;

  @NonNull
  public final SubsamplingScaleImageView scaleImage;

  @NonNull
  public final Toolbar toolbar;

  private FloatingIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingIconView floatingIcon, @NonNull SubsamplingScaleImageView scaleImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.floatingIcon = floatingIcon;
    this.scaleImage = scaleImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes from the XML are not applied; false is required here because attaching
    // needs a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492938, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingIconBinding bind(@NonNull View rootView) {
    int id;
    // id is left on the failing lookup, so a missing toolbar reports the third ID even though the
    // first two were found.
    missingId: {
      id = 2131296881;
      FloatingIconView floatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingIcon == null) {
        break missingId;
      }

      id = 2131297359;
      SubsamplingScaleImageView scaleImage = ViewBindings.findChildViewById(rootView, id);
      if (scaleImage == null) {
        break missingId;
      }

      id = 2131297453;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FloatingIconBinding((ConstraintLayout) rootView, floatingIcon, scaleImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
