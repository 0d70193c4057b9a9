/*
 * Inflates or binds a linear layout that holds one required RecyclerView. That view is exposed
 * under three field names, recyclerView, rvItems and list, which all refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout. */
public final class RecyclerListBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;
  /** The screens' name for recyclerView. */
  public final RecyclerView rvItems;
  /** The waste-area sheet's name for the list. */
  public final RecyclerView list;

  private RecyclerListBinding(LinearLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.list = this.recyclerView;
    this.rvItems = recyclerView;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while leaving attachment false lets the inflater build layout parameters from
   * the parent, and the view is added by hand only when asked. A true flag with a null parent
   * throws at addView. bind then checks the list, so a layout without it fails here.
   */
  public static RecyclerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493378, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerListBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerListBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
