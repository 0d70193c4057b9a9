/*
 * Binds a simple list layout whose root ConstraintLayout is exposed both as the root and as
 * container, and which holds a list and a placeholder view found by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;

public final class SimpleListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final View placeholder;

  private SimpleListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container, @NonNull final RecyclerView itemsList,
      @NonNull final View placeholder) {
    this.rootView = rootView;
    this.container = container;
    this.itemsList = itemsList;
    this.placeholder = placeholder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListBinding bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root class fails at once with a
      // ClassCastException, even if list or placeholder is also absent.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.list;
      final RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // The placeholder is held as a plain View, so any view class with this id passes.
      id = R.id.placeholder;
      final View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // container and rootView are the same object, so getRoot and container return one view.
      return new SimpleListBinding((ConstraintLayout) rootView, container, itemsList, placeholder);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
