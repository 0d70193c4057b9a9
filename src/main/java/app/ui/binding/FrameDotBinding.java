/*
 * Finds six required child views under a root LinearLayout and keeps them, with the root, as final
 * fields. bind does each lookup in a fixed order and stops at the first miss with a
 * NullPointerException naming that view. getRoot hands back the root for the caller to place or
 * show.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class FrameDotBinding {
  private final LinearLayout rootView;

  public final RoundedFrameLayout frameView;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final DotView dotView;

  private FrameDotBinding(LinearLayout rootView, RoundedFrameLayout frameView, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour, DotView dotView) {
    this.rootView = rootView;
    this.frameView = frameView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.dotView = dotView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FrameDotBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in the order written, so when several views are missing only the first one
    // in this order is named in the error, and the lookups after it never run.
    missingId: {
      id = 2131296684;
      RoundedFrameLayout frameView = ViewBindings.findChildViewById(rootView, 2131296684);
      if (frameView == null) {
        break missingId;
      }
      id = 2131297535;
      TextView textOne = ViewBindings.findChildViewById(rootView, 2131297535);
      if (textOne == null) {
        break missingId;
      }
      id = 2131297537;
      TextView textTwo = ViewBindings.findChildViewById(rootView, 2131297537);
      if (textTwo == null) {
        break missingId;
      }
      id = 2131297608;
      TextView textThree = ViewBindings.findChildViewById(rootView, 2131297608);
      if (textThree == null) {
        break missingId;
      }
      id = 2131297609;
      TextView textFour = ViewBindings.findChildViewById(rootView, 2131297609);
      if (textFour == null) {
        break missingId;
      }
      id = 2131297957;
      DotView dotView = ViewBindings.findChildViewById(rootView, 2131297957);
      if (dotView == null) {
        break missingId;
      }
      // The cast to LinearLayout comes only after all six views are found, so a missing child is
      // reported before a root of the wrong type, which would fail here with a ClassCastException.
      return new FrameDotBinding((LinearLayout) rootView, frameView, textOne, textTwo, textThree,
          textFour, dotView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
