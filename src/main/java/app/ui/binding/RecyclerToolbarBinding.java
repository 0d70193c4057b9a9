/*
 * Binds a constraint layout holding a list, a toolbar and a text view, and gives the list and the
 * text view extra field names that hold the same objects. The inflate methods build
 * recycler_toolbar and pass its root to bind. bind looks up the three children by id and throws
 * naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class RecyclerToolbarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * recyclerView, rvItems and recycler all hold one RecyclerView, so setting an adapter or layout
   * manager through any of them affects the same list.
   */
  @NonNull
  public final RecyclerView recyclerView;
  /** The screens' name for recyclerView. */
  public final RecyclerView rvItems;
  /** The article list's name for recyclerView. */
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The app's own TextView type; tvEmpty points at this same instance.
   */
  @NonNull
  public final TextView textView;
  /** The screens' name for textView. */
  public final TextView tvEmpty;

  private RecyclerToolbarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final Toolbar toolbar,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rvItems = recyclerView;
    this.recycler = recyclerView;
    this.toolbar = toolbar;
    this.textView = textView;
    this.tvEmpty = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the returned root where it is
   * needed.
   */
  @NonNull
  public static RecyclerToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches here; addView attaches only when requested, so bind always gets
    // the layout's own root.
    final View root = inflater.inflate(R.layout.recycler_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerToolbarBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.textView;
      final TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      return new RecyclerToolbarBinding((ConstraintLayout) rootView, recyclerView, toolbar,
          textView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
