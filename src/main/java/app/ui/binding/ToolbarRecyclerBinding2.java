/*
 * Holds a ConstraintLayout root with a frame layout, an icon view, a recycler view, a
 * swipe-refresh layout and a toolbar. The one-argument inflate delegates to the three-argument one
 * with no parent. That one inflates a fixed layout resource, adds it to parent if asked, and calls
 * bind. bind finds the five children in order and throws a NullPointerException naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ToolbarRecyclerBinding2 {
  private final ConstraintLayout rootView;

  public final FrameLayout frameView;

  public final IconView iconView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  private ToolbarRecyclerBinding2(ConstraintLayout rootView, FrameLayout frameView,
      IconView iconView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.frameView = frameView;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarRecyclerBinding2 inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and attachToParent
    // false means addView is never called on null.
    return inflate(inflater, null, false);
  }

  public static ToolbarRecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added by hand below so that the
    // inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(2131492904, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarRecyclerBinding2 bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296676;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, 2131296676);
      if (frameView == null) {
        break missingId;
      }
      id = 2131296885;
      IconView iconView = ViewBindings.findChildViewById(rootView, 2131296885);
      if (iconView == null) {
        break missingId;
      }
      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297279);
      if (recyclerView == null) {
        break missingId;
      }
      id = 2131297358;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, 2131297358);
      if (refreshLayout == null) {
        break missingId;
      }
      id = 2131297453;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131297453);
      if (toolbar == null) {
        break missingId;
      }
      // The root cast runs after the five lookups; a root that is not this ConstraintLayout type
      // fails here with ClassCastException rather than the missing-view message.
      return new ToolbarRecyclerBinding2((ConstraintLayout) rootView, frameView, iconView,
          recyclerView, refreshLayout, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
