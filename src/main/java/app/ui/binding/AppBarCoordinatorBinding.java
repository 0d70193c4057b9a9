/*
 * Wraps the views of the app_bar_coordinator layout so callers reach each one through a typed
 * field instead of repeated id lookups. Either inflate method builds the layout and hands its root
 * to bind. bind looks up all ten required children in a fixed order and either returns a binding
 * or throws, naming the first id it could not find. The binding holds only final references set
 * once in the private constructor, so it reflects the view tree as it stood when bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class AppBarCoordinatorBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DotView dotView;

  @NonNull
  public final FastScroller fastScroller;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final IconView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final PhotoView viewDiagonal;

  /**
   * The parameters run in a different order from the fields (viewDiagonal comes before iconView).
   * rootView and frameLayout share a type, so swapping those two arguments would still compile.
   */
  private AppBarCoordinatorBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final CoordinatorLayout coordinatorLayout,
      @NonNull final DotView dotView, @NonNull final FastScroller fastScroller,
      @NonNull final LinearLayout linearLayout, @NonNull final FrameLayout frameLayout,
      @NonNull final PhotoView viewDiagonal, @NonNull final IconView iconView,
      @NonNull final RecyclerView recyclerView, @NonNull final SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dotView = dotView;
    this.fastScroller = fastScroller;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.viewDiagonal = viewDiagonal;
  }

  /**
   * Returns the view that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and attachToParent false. With no
   * parent, the root's layout_ attributes have nothing to build layout params from, and the caller
   * must add the root itself.
   */
  @NonNull
  public static AppBarCoordinatorBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarCoordinatorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the inflater from attaching while the parent still supplies layout
    // params. The addView below attaches only when asked, so bind always receives the layout's own
    // root rather than the parent.
    final View root = inflater.inflate(R.layout.app_bar_coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarCoordinatorBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if dotView is absent, the first two lookups succeed and id is left at R.id.dotView.
    // The message then names dotView even when later views are missing too.
    missingId: {
      id = R.id.appBarLayout;
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      final CoordinatorLayout coordinatorLayout = ViewBindings
          .findChildViewById(rootView, R.id.coordinatorLayout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.dotView;
      final DotView dotView = ViewBindings.findChildViewById(rootView, R.id.dotView);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.fastScroller;
      final FastScroller fastScroller = ViewBindings.findChildViewById(rootView, R.id.fastScroller);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      final LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      final FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.viewDiagonal;
      final PhotoView viewDiagonal = ViewBindings.findChildViewById(rootView, R.id.viewDiagonal);
      if (viewDiagonal == null) {
        break missingId;
      }

      id = R.id.iconView;
      final IconView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      final SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root of the wrong type surfaces as
      // a ClassCastException rather than the missing-view error.
      return new AppBarCoordinatorBinding((FrameLayout) rootView, appBarLayout, coordinatorLayout,
          dotView, fastScroller, linearLayout, frameLayout, viewDiagonal, iconView, recyclerView,
          swipeRefresh);
    }
    // getResourceName turns the numeric id into its qualified resource name, which reads better in
    // the exception text than the raw integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
