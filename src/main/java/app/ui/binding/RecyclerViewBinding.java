/*
 * Wraps a layout whose root view is itself the RecyclerView, so no child lookup is needed and
 * root, list and rvItems all refer to that one view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView list;
  /** The screens' name for list. */
  public final RecyclerView rvItems;

  private RecyclerViewBinding(@NonNull RecyclerView root, @NonNull RecyclerView list) {
    this.root = root;
    this.list = list;
    this.rvItems = list;
  }

  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view type.
    RecyclerView list = (RecyclerView) rootView;

    return new RecyclerViewBinding((RecyclerView) rootView, list);
  }
}
