/*
 * Gives typed access to a screen that holds a container, an icon, a list and a toolbar under a
 * ConstraintLayout root. The one-argument inflate passes no parent. The three-argument inflate
 * creates the tree, optionally attaches it, and passes the new root to bind. bind checks the four
 * children in order and throws an exception naming the first missing one.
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
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

public final class ToolbarListBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final IconView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull IconView icon,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes from the XML get no parent to build params
    // from, and attaching has to stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492936, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296678;
      // The container here is a LinearLayoutCompat, while AppBarListBinding's container is a
      // ConstraintLayout under another ID; the field name alone does not tell the type.
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296887;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // AppBarListBinding and SearchListBinding look up this same list ID, each with a
      // RecyclerView type.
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

      // The root must be a ConstraintLayout; any other root type throws a ClassCastException after
      // all four children have been found.
      return new ToolbarListBinding2((ConstraintLayout) rootView, container, icon, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
