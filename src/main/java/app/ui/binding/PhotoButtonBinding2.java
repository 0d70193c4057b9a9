/*
 * Inflates or binds a layout with a button, two photos and two text views under a
 * constraint-layout root. The `inflate` methods build the view tree from a fixed layout resource
 * and pass the result to `bind`. `bind` looks up each child in order and throws with the name of
 * the first one that is missing. A returned binding therefore has all five children non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoButtonBinding2 {
  private final ConstraintLayout rootView;

  public final Button button;

  public final PhotoView photo;

  public final PhotoView secondaryPhoto;

  public final TextView titleView;

  public final TextView subtitleView;

  private PhotoButtonBinding2(ConstraintLayout rootView, Button button,
      PhotoView photo, PhotoView secondaryPhoto, TextView titleView,
      TextView subtitleView) {
    this.rootView = rootView;
    this.button = button;
    this.photo = photo;
    this.secondaryPhoto = secondaryPhoto;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching it, so the caller must add `getRoot()` to a
   * hierarchy itself.
   */
  public static PhotoButtonBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoButtonBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params while still
    // returning the new root rather than the parent. Attaching is then done by hand below.
    View root = inflater.inflate(2131492903, parent, false);
    if (attachToParent) {
      // `parent` must be non-null when `attachToParent` is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoButtonBinding2 bind(View rootView) {
    int id;
    // Each successful lookup moves `id` to the next child, so an early exit leaves the failing ID
    // in `id`. For example, if the button is found but `photo` is missing, the error names the
    // `photo` ID.
    missingId: {
      id = 2131296405;
      Button button = ViewBindings.findChildViewById(rootView, 2131296405);
      if (button != null) {
        id = 2131296849;
        PhotoView photo = ViewBindings.findChildViewById(rootView, 2131296849);
        if (photo != null) {
          id = 2131296850;
          PhotoView secondaryPhoto = ViewBindings.findChildViewById(rootView, 2131296850);
          if (secondaryPhoto != null) {
            id = 2131297754;
            TextView titleView = ViewBindings.findChildViewById(rootView, 2131297754);
            if (titleView != null) {
              id = 2131297761;
              TextView subtitleView = ViewBindings.findChildViewById(rootView, 2131297761);
              if (subtitleView != null) {
                return new PhotoButtonBinding2((ConstraintLayout) rootView, button, photo,
                    secondaryPhoto, titleView, subtitleView);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. The thrown message carries the resource name of
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
