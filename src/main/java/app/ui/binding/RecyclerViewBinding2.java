/*
 * Wraps a root that is itself a RecyclerView; rootView and recyclerView hold the same object. bind
 * rejects only null and then casts, and no getRoot is offered, so callers reach the view through
 * recyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBinding2 {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerViewBinding2(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerViewBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RecyclerViewBinding2((RecyclerView) rootView, recyclerView);
  }
}
