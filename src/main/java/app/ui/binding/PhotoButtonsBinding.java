/*
 * Binds the photo_buttons layout: a photo and two buttons under an androidx ConstraintLayout root.
 * Either inflate overload builds the tree and delegates to bind. bind finds the three children in
 * order and returns a binding, or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoButtonsBinding {
  private final ConstraintLayout rootView;

  public final PhotoView photo;

  public final Button buttonFirst;

  public final Button buttonSecond;

  private PhotoButtonsBinding(ConstraintLayout rootView, PhotoView photo, Button buttonFirst,
      Button buttonSecond) {
    this.rootView = rootView;
    this.photo = photo;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no parent supplies layout parameters and nothing is
   * attached. This is the only overload that needs no parent.
   */
  public static PhotoButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhotoButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The view is added by hand so that root
    // stays the inflated layout rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.photo_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.button_first;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.button_second;
      Button buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      return new PhotoButtonsBinding((ConstraintLayout) rootView, photo, buttonFirst,
          buttonSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
