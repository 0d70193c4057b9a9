/*
 * Binds a layout whose root is the imported custom LinearLayout and that holds a
 * RoundedConstraintLayout, a content ConstraintLayout and a footer LinearLayout, all required.
 * bind is the only entry point: it looks them up in that order and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * footerLayout and llFooter are set from one constructor argument and refer to the same view.
   */
  @NonNull
  public final LinearLayout footerLayout;
  /** The screens' name for footerLayout. */
  public final LinearLayout llFooter;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundedConstraintLayout roundedLayout;

  private RoundedFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedConstraintLayout roundedLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.llFooter = footerLayout;
    this.contentLayout = contentLayout;
    this.roundedLayout = roundedLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout types here are the imported custom classes, and each lookup takes its type from
      // the assignment, so a view of another class under the same ID fails with
      // ClassCastException.
      id = R.id.roundedLayout;
      RoundedConstraintLayout roundedLayout = ViewBindings.findChildViewById(rootView, R.id.roundedLayout);
      if (roundedLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
      if (footerLayout == null) {
        break missingId;
      }

      // The root cast happens last, after all three children were found, and fails for a root of
      // another type.
      return new RoundedFooterBinding((LinearLayout) rootView, roundedLayout, contentLayout, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
