/*
 * Binds a screen made of a list, a toolbar and an included sub-layout. The included layout's views
 * are bound by FrameTextBinding.bind and kept as a nested binding. rvItems is another name for
 * recyclerView. The one-argument inflate passes a null parent and no attachment to the
 * three-argument form, which inflates the view and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout, including the binding of an included layout. */
public final class ToolbarPagerBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;
  /** The screens' name for recyclerView. */
  public final RecyclerView rvItems;

  public final Toolbar toolbar;

  public final FrameTextBinding includedLayout;

  private ToolbarPagerBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, Toolbar toolbar,
      FrameTextBinding includedLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rvItems = recyclerView;
    this.toolbar = toolbar;
    this.includedLayout = includedLayout;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarPagerBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from. attachToParent
    // is false, so addView on the null parent is never reached.
    return inflate(inflater, null, false);
  }

  public static ToolbarPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492957, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarPagerBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297453;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297964;
      // The included layout is first found as a plain View and then bound separately. Its inner
      // views are checked by that nested bind, and any exception it raises leaves this method
      // directly rather than through the shared error path below.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      FrameTextBinding binding_includedLayout = FrameTextBinding.bind(includedLayout);

      return new ToolbarPagerBinding((ConstraintLayout) rootView, recyclerView, toolbar,
          binding_includedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
