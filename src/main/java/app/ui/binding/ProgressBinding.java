/*
 * Finds eight required views (two images, a progress bar, three text views and two plain views)
 * under a RoundedConstraintLayout root and keeps them as final fields. bind looks each one up in
 * turn and throws a NullPointerException naming the first one absent. Otherwise it casts the root
 * and builds the instance, which getRoot then exposes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ProgressBinding {
  private final RoundedConstraintLayout rootView;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final ProgressBar progressBar;

  /**
   * These three are the platform android.widget.TextView, unlike the custom TextView the other
   * bindings in this package import, so callers get only the platform API on them.
   */
  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final View viewOne;

  public final View viewTwo;

  private ProgressBinding(RoundedConstraintLayout rootView, AppCompatImageView imageOne,
      AppCompatImageView imageTwo, ProgressBar progressBar, TextView textOne, TextView textTwo,
      TextView textThree, View viewOne, View viewTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.progressBar = progressBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A miss at any step breaks out at once, so later lookups never run; if imageTwo is missing,
    // id stays 2131296890 and the progress bar is never searched for.
    missingId: {
      id = 2131296832;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, 2131296832);
      if (imageOne == null) {
        break missingId;
      }
      id = 2131296890;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, 2131296890);
      if (imageTwo == null) {
        break missingId;
      }
      id = 2131297214;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131297214);
      if (progressBar == null) {
        break missingId;
      }
      id = 2131297691;
      TextView textOne = ViewBindings.findChildViewById(rootView, 2131297691);
      if (textOne == null) {
        break missingId;
      }
      id = 2131297742;
      TextView textTwo = ViewBindings.findChildViewById(rootView, 2131297742);
      if (textTwo == null) {
        break missingId;
      }
      id = 2131297761;
      TextView textThree = ViewBindings.findChildViewById(rootView, 2131297761);
      if (textThree == null) {
        break missingId;
      }
      id = 2131297971;
      View viewOne = ViewBindings.findChildViewById(rootView, 2131297971);
      if (viewOne == null) {
        break missingId;
      }
      id = 2131297972;
      View viewTwo = ViewBindings.findChildViewById(rootView, 2131297972);
      if (viewTwo == null) {
        break missingId;
      }
      // Reached only when all eight lookups returned non-null, so every public field is set. The
      // root is cast here, and a root that is not a RoundedConstraintLayout fails with
      // ClassCastException.
      return new ProgressBinding((RoundedConstraintLayout) rootView, imageOne, imageTwo,
          progressBar, textOne, textTwo, textThree, viewOne, viewTwo);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
