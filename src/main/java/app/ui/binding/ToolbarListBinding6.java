/*
 * Inflates or binds a layout holding a frame container, a RecyclerView, a toolbar and a button.
 * The one-argument inflate delegates with no parent and no attaching, the three-argument inflate
 * creates the view from its layout resource, and both end in bind, which finds the four children
 * in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout. */
public final class ToolbarListBinding6 {
  private final ConstraintLayout rootView;

  public final FrameLayout frameContainer;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final Button actionButton;

  private ToolbarListBinding6(ConstraintLayout rootView,
      FrameLayout frameContainer, RecyclerView recyclerView,
      Toolbar toolbar, Button actionButton) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarListBinding6 inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and attachToParent
    // false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  public static ToolbarListBinding6 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the new root rather than parent; attaching, if
    // asked for, is done by addView next, so parent must be non-null then.
    View root = inflater.inflate(2131492900, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarListBinding6 bind(View rootView) {
    int id;
    missingId: {
      id = 2131296687;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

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

      id = 2131297730;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast to androidx ConstraintLayout only after every child is found.
      return new ToolbarListBinding6((ConstraintLayout) rootView, frameContainer, recyclerView,
          toolbar, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
