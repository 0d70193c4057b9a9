/*
 * Gives typed access to a layout whose linear root wraps a rounded container, a content area and a
 * bottom container, all typed with the app's own view classes. There is no inflate, so the caller
 * inflates the layout first. bind finds each child in order and throws an exception naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedLinearBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedConstraintLayout roundedContainer;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout bottomContainer;

  private RoundedLinearBinding2(@NonNull LinearLayout rootView,
      @NonNull RoundedConstraintLayout roundedContainer, @NonNull ConstraintLayout content,
      @NonNull LinearLayout bottomContainer) {
    this.rootView = rootView;
    this.roundedContainer = roundedContainer;
    this.content = content;
    this.bottomContainer = bottomContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedLinearBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296502;
      RoundedConstraintLayout roundedContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundedContainer == null) {
        break missingId;
      }

      id = 2131297009;
      // ConstraintLayout and LinearLayout here are the core views' classes from the imports, not
      // the AndroidX or platform ones, so the XML must use those classes for these lookups and the
      // root cast to pass.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131297035;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The root must itself be the core LinearLayout, and it is checked only after all three
      // children are found.
      return new RoundedLinearBinding2((LinearLayout) rootView, roundedContainer, content,
          bottomContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
