/*
 * Gives typed access to a rounded card layout that holds a Barrier and four text views, after
 * checking that all of them exist. inflate creates the tree from its layout and passes the new
 * root to bind. bind looks the children up in the order the fields are declared and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class BarrierTextBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView valueView;

  private BarrierTextBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView detailView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.valueView = valueView;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrierTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so bind gets the new root and not the
    // parent; a null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(2131493007, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrierTextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at that lookup's value. So if the barrier is found but the title
    // is missing, the message names the second ID and nothing after it is tried.
    missingId: {
      id = 2131296379;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131297796;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297652;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131297855;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      // AppBarListBinding binds this same ID as subtitleView; the field names come from each
      // binding class, not from the ID.
      id = 2131297761;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root must be a RoundedConstraintLayout; the cast only runs after all five children
      // have been found.
      return new BarrierTextBinding((RoundedConstraintLayout) rootView, barrier, titleView,
          subtitleView, detailView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
