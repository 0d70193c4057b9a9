/*
 * Binds the same three child IDs as RoundedConstraintRowBinding, under a LinearLayout root, into a
 * rounded constraint layout, a constraint layout and a linear layout. Either binding can wrap a
 * view tree holding these IDs, since bind checks only IDs and types.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedLayoutBinding3 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedConstraintLayout roundedLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout;

  private RoundedLayoutBinding3(@NonNull LinearLayout rootView,
      @NonNull RoundedConstraintLayout roundedLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.roundedLayout = roundedLayout;
    this.constraintLayout = constraintLayout;
    this.linearLayout = linearLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedLayoutBinding3 bind(@NonNull View rootView) {
    // Tracks the current lookup so the message after the block can name the missing view by its
    // resource name.
    int id;
    missingId: {
      id = 2131296502;
      RoundedConstraintLayout roundedLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundedLayout == null) {
        break missingId;
      }

      id = 2131297009;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131297035;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a wrong root type shows up
      // as ClassCastException, not as a missing ID.
      return new RoundedLayoutBinding3((LinearLayout) rootView, roundedLayout, constraintLayout,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
