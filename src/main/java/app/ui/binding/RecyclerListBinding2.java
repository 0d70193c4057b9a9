/*
 * Inflates or binds a list layout: a constraint-layout root holding an inner `content` layout, a
 * `RecyclerView` and two text views. `inflate` builds the tree from a fixed layout resource and
 * passes it to `bind`. `bind` checks each child in order and throws on the first one missing, so a
 * returned binding has all four children set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding2 {
  private final ConstraintLayout rootView;

  public final ConstraintLayout content;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final TextView subtitleView;

  private RecyclerListBinding2(ConstraintLayout rootView,
      ConstraintLayout content, RecyclerView recyclerView,
      TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. When requested,
    // attaching is done on the next lines.
    View root = inflater.inflate(2131492975, parent, false);
    // `parent` must be non-null when this is true, or `addView` throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerListBinding2 bind(View rootView) {
    int id;
    // When a lookup returns null, control leaves this block with `id` still holding that lookup's
    // ID. For example, if `content` and `recyclerView` are found but `titleView` is not, the
    // title's ID is kept.
    missingId: {
      id = 2131297070;
      // Unlike the bindings that reuse the root as `content`, this one looks `content` up as a
      // separate child view.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, 2131297070);
      if (content != null) {
        id = 2131297275;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297275);
        if (recyclerView != null) {
          id = 2131297840;
          TextView titleView = ViewBindings.findChildViewById(rootView, 2131297840);
          if (titleView != null) {
            id = 2131297888;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, 2131297888);
            if (subtitleView != null) {
              return new RecyclerListBinding2((ConstraintLayout) rootView, content, recyclerView,
                  titleView, subtitleView);
            }
          }
        }
      }
    }
    // Reached only on a failed lookup. It converts `id` to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
