/*
 * Binds the toolbar_list layout: an androidx ConstraintLayout root with a LinearLayoutCompat
 * container, a RecyclerView and the app's Toolbar. The one-argument inflate delegates to the
 * three-argument one, which inflates, optionally attaches and then calls bind. bind throws, naming
 * the first of list_container, recyclerView or toolbar that it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding4 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarListBinding4(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run list_container, recyclerView, toolbar; with the toolbar alone missing, the
      // first two succeed and the message names toolbar.
      id = R.id.list_container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a root of another class throws
      // ClassCastException even when every child is present.
      return new ToolbarListBinding4((ConstraintLayout) rootView, container, recyclerView,
          toolbar);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ToolbarListBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the view stays detached and addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
