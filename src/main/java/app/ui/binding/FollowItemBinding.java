/*
 * Holds the seven required children of a follow row under a ConstraintLayout root: a barrier, a
 * follow button, a photo, three text views and a dot. bind looks each one up by id in a fixed
 * order. It either returns a complete binding or throws naming the first view that is absent, so a
 * returned binding never has a null field. There is no inflate helper, so callers inflate the
 * layout themselves.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.FollowButton;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for ConstraintLayout <br>
 * All split views will be "public final" fields <br>
 */
public final class FollowItemBinding {
  private final ConstraintLayout rootView;

  /**
   * A constraint Barrier is a layout helper rather than a visible widget; bind still requires it
   * like every other child.
   */
  public final Barrier barrier;

  public final FollowButton followButton;

  public final PhotoView photoView;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final DotView dotView;

  private FollowItemBinding(ConstraintLayout rootView, Barrier barrier,
      FollowButton followButton, PhotoView photoView,
      TextView primaryText, TextView secondaryText,
      TextView tertiaryText, DotView dotView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.followButton = followButton;
    this.photoView = photoView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.dotView = dotView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FollowItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296379;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296467;
      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      // The same resource id is bound as primaryPhoto in ButtonItemBinding; here it fills
      // photoView.
      id = 2131296849;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131297504;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131297643;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131297663;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      // If only the dot is missing, six lookups succeed before the break and the message names
      // this last id.
      id = 2131297957;
      DotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a wrong root type surfaces as ClassCastException
      // only when every child exists.
      return new FollowItemBinding((ConstraintLayout) rootView, barrier, followButton, photoView,
          primaryText, secondaryText, tertiaryText, dotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
