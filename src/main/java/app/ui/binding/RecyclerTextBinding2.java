/*
 * Inflates or binds a rounded card that holds a `RecyclerView` and two text views of different
 * classes. `inflate` builds the tree from a fixed layout and hands it to `bind`. `bind` finds each
 * child in order and throws with the name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding2 {
  private final RoundedConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final android.widget.TextView label;

  private RecyclerTextBinding2(RoundedConstraintLayout rootView,
      RecyclerView recyclerView, TextView titleView,
      android.widget.TextView label) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.label = label;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerTextBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to `parent` only when asked. `parent` must be
    // non-null in that case.
    View root = inflater.inflate(2131493026, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerTextBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297279);
      if (recyclerView != null) {
        id = 2131297515;
        TextView titleView = ViewBindings.findChildViewById(rootView, 2131297515);
        if (titleView != null) {
          id = 2131297761;
          // This child is typed as the platform `TextView`, while `titleView` uses the custom
          // class. The view found at this ID must be assignable to the platform type.
          android.widget.TextView label = ViewBindings.findChildViewById(rootView, 2131297761);
          if (label != null) {
            // The rounded root is cast only after all three children are found. A root of another
            // type throws ClassCastException here, not a missing-view error.
            return new RecyclerTextBinding2((RoundedConstraintLayout) rootView, recyclerView, titleView, label);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
