/*
 * Finds the five child views a button row needs inside a layout and holds them as final fields, so
 * callers reach them without doing their own lookups. Callers either pass an existing root view to
 * bind or call inflate, which creates the layout from a resource and then runs bind on it. Binding
 * stops at the first child it cannot find and raises a NullPointerException that names that view's
 * resource.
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

/**
 * ViewBinding for ConstraintLayout <br>
 * All split views will be "public final" fields <br>
 */
public final class ButtonItemBinding {
  /**
   * The view that bind was given, cast to ConstraintLayout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final Button button;

  public final PhotoView primaryPhoto;

  public final PhotoView secondaryPhoto;

  public final TextView primaryText;

  public final TextView secondaryText;

  private ButtonItemBinding(ConstraintLayout rootView, Button button,
      PhotoView primaryPhoto, PhotoView secondaryPhoto,
      TextView primaryText, TextView secondaryText) {
    this.rootView = rootView;
    this.button = button;
    this.primaryPhoto = primaryPhoto;
    this.secondaryPhoto = secondaryPhoto;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonItemBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the resource id of the first
    // missing view. For example, if the button is found but the primary photo is absent, id is
    // 2131296849 when the block ends.
    missingId: {
      id = 2131296405;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296849;
      PhotoView primaryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (primaryPhoto == null) {
        break missingId;
      }

      id = 2131296850;
      PhotoView secondaryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPhoto == null) {
        break missingId;
      }

      id = 2131297754;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131297761;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ButtonItemBinding((ConstraintLayout) rootView, button, primaryPhoto,
          secondaryPhoto, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ButtonItemBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and inflation has no parent layout parameters to
    // apply.
    return inflate(inflater, null, false);
  }

  public static ButtonItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout's own root rather than the
    // parent, then adds that root by hand. If attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(2131492930, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
