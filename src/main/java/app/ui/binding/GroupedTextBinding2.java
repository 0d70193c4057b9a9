/*
 * Looks up four required children of an inflated view and keeps them in public final fields: a
 * ConstraintLayout Group and three text views, the last of the app's own TextView type. The root
 * is kept as a plain View and never cast, so a root of any type is accepted. Every lookup must
 * succeed before the constructor runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout. */
public final class GroupedTextBinding2 {
  private final View rootView;

  public final Group groupView;

  public final TextView textOne;

  public final TextView textTwo;

  public final com.evtevan.v2.core.ui.views.TextView textThree;

  private GroupedTextBinding2(View rootView, Group groupView,
      TextView textOne, TextView textTwo,
      com.evtevan.v2.core.ui.views.TextView textThree) {
    this.rootView = rootView;
    this.groupView = groupView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  /**
   * Lookups run in a fixed order and stop at the first one that returns null, so when several
   * views are missing only the earliest in this order is reported. For example, with both the
   * group and textTwo absent, the exception names the group's resource.
   */
  public static GroupedTextBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = 2131296722;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = 2131297815;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297880;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131297891;
      com.evtevan.v2.core.ui.views.TextView textThree =
          (com.evtevan.v2.core.ui.views.TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      return new GroupedTextBinding2(rootView, groupView, textOne, textTwo, textThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
