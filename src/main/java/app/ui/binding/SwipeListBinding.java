/*
 * Binds the swipe-to-refresh list layout include_swipe_list, a FrameLayout root holding a
 * ConstraintLayout container, a list and the app's SwipeRefreshLayout. inflate builds the layout
 * and passes it to bind. bind finds the three children in that order, throws naming the first
 * missing one, and casts the root to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;

public final class SwipeListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private SwipeListBinding(@NonNull final FrameLayout rootView,
      @NonNull final ConstraintLayout container, @NonNull final RecyclerView list,
      @NonNull final SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout parameters only. The view is added to it with addView when
   * attachToParent is true, and otherwise stays detached for the caller to place.
   */
  @NonNull
  public static SwipeListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.include_swipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Unlike SimpleListBinding, the container here is a separate child found by its container
      // id, not the root itself.
      id = R.id.container;
      final ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      final SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all three lookups, so a root of another class surfaces as
      // a ClassCastException rather than as a missing-view message.
      return new SwipeListBinding((FrameLayout) rootView, container, list, refreshLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
