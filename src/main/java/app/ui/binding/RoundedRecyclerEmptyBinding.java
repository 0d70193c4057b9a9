/*
 * Binds a rounded constraint layout holding a list and a text view stored as emptyView. inflate
 * builds rounded_recycler_empty and passes it to bind. bind looks up the list and then the text
 * and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedRecyclerEmptyBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  /**
   * Filled from the view with id tertiaryText.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Filled from roundedRecyclerView, not from an id named recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private RoundedRecyclerEmptyBinding(@NonNull final RoundedConstraintLayout rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent, if any, supplies layout params only; the root is added to it by addView when
   * attachToParent is true.
   */
  @NonNull
  public static RoundedRecyclerEmptyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.rounded_recycler_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedRecyclerEmptyBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.roundedRecyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.roundedRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tertiaryText;
      final TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.tertiaryText);
      if (emptyView == null) {
        break missingId;
      }

      // The cast to RoundedConstraintLayout comes after both lookups, so a root of another type
      // passes them and then throws ClassCastException.
      return new RoundedRecyclerEmptyBinding((RoundedConstraintLayout) rootView, recyclerView,
          emptyView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
