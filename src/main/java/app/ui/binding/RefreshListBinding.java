/*
 * Binds a list screen whose root is this package's LinearLayout type, holding a frame, an included
 * layout, a RecyclerView, a SwipeRefreshLayout and a toolbar. Either inflate overload creates the
 * layout and hands the root to bind. bind takes the root itself as the content field, looks up the
 * other children in order, and wraps the include in a FastScrollerBinding. If any lookup finds
 * nothing, binding stops with an exception naming that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding {
  private final LinearLayout rootView;

  /**
   * The same object as the root: bind casts the root rather than looking it up, so this field and
   * getRoot return one instance.
   */
  public final LinearLayout content;

  public final FrameLayout frame;

  public final FastScrollerBinding includedState;

  public final RecyclerView recyclerView;
  /** The screens' name for recyclerView. */
  public final RecyclerView rvItems;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  private RefreshListBinding(LinearLayout rootView, LinearLayout content,
      FrameLayout frame, FastScrollerBinding includedState,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.frame = frame;
    this.includedState = includedState;
    this.recyclerView = recyclerView;
    this.rvItems = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root is neither attached nor given a container's layout params.
   */
  public static RefreshListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(2131492913, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Taking content from the root needs no lookup, so it never takes the missing-view path. If
      // the root is not this LinearLayout type, the cast throws ClassCastException at once, before
      // any ID is tried.
      LinearLayout content = (LinearLayout) rootView;

      id = 2131296676;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131296760;
      // Found as a plain View because only its root is needed here; its children are bound by
      // FastScrollerBinding on the next line.
      View includedState = ViewBindings.findChildViewById(rootView, id);
      if (includedState == null) {
        break missingId;
      }
      FastScrollerBinding binding_includedState = FastScrollerBinding.bind(includedState);

      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297358;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297453;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here. The cast on entry has already checked its type, so this one
      // cannot fail.
      return new RefreshListBinding((LinearLayout) rootView, content, frame, binding_includedState,
          recyclerView, refreshLayout, toolbar);
    }
    // id holds the last ID tried. For example, if the frame and include are found but the list is
    // not, the list's resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
