/*
 * Inflates or binds a rounded card with a `RecyclerView`, three text views and two plain views.
 * `inflate` builds the tree from a fixed layout resource and delegates to `bind`. `bind` looks up
 * the six children in a fixed order and throws on the first one that is missing. A returned
 * binding therefore has every field non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedListBinding2 {
  private final RoundedConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView detailView;

  public final View dividerView;

  public final View footerView;

  private RoundedListBinding2(RoundedConstraintLayout rootView,
      RecyclerView recyclerView, TextView titleView,
      TextView subtitleView, TextView detailView, View dividerView,
      View footerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.dividerView = dividerView;
    this.footerView = footerView;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so a non-null parent only supplies layout params. When
   * `attachToParent` is true, `parent` is then added to by hand and must not be null.
   */
  public static RoundedListBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493027, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoundedListBinding2 bind(View rootView) {
    int id;
    // `id` always holds the ID of the lookup in progress. If `dividerView` is the first missing
    // child, for example, the block exits with the divider's ID and the error names it.
    missingId: {
      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297279);
      if (recyclerView != null) {
        id = 2131297515;
        TextView titleView = ViewBindings.findChildViewById(rootView, 2131297515);
        if (titleView != null) {
          id = 2131297750;
          TextView subtitleView = ViewBindings.findChildViewById(rootView, 2131297750);
          if (subtitleView != null) {
            id = 2131297761;
            TextView detailView = ViewBindings.findChildViewById(rootView, 2131297761);
            if (detailView != null) {
              id = 2131297936;
              View dividerView = ViewBindings.findChildViewById(rootView, 2131297936);
              if (dividerView != null) {
                id = 2131297951;
                View footerView = ViewBindings.findChildViewById(rootView, 2131297951);
                if (footerView != null) {
                  // Reached only after all six lookups succeed. The root is cast last, so a root
                  // of the wrong type throws ClassCastException rather than a missing-view error.
                  return new RoundedListBinding2((RoundedConstraintLayout) rootView, recyclerView,
                      titleView, subtitleView, detailView, dividerView, footerView);
                }
              }
            }
          }
        }
      }
    }
    // Runs only on the failure path. It builds the message from the resource name of `id`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
