/*
 * Binds a FrameLayout holding a list, a swipe-to-refresh layout and an app TextView, each
 * reachable under two field names. inflate builds swipe_refresh_frame and hands it to bind. bind
 * treats the root as contentFrame, looks up the three children by id, and throws with the first
 * missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.TextView;

import androidx.viewbinding.ViewBindings;

public final class SwipeRefreshFrameBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root that getRoot returns.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView;

  /** The list, its pull-to-refresh and its empty text under the names the event lists use. */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvEmpty;

  /**
   * rootView and contentFrame are both FrameLayout, and bind passes the same view for both.
   */
  private SwipeRefreshFrameBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout contentFrame, @NonNull final RecyclerView recyclerView,
      @NonNull final SwipeRefreshLayout swipeRefresh, @NonNull final TextView textView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
    this.rvItems = recyclerView;
    this.srl = swipeRefresh;
    this.tvEmpty = textView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshFrameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.swipe_refresh_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshFrameBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when every child is present. It never reaches the missing-id
      // message.
      final FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      final SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textView;
      final TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // Casts the same view again for the root parameter; this cannot fail here, since the first
      // cast already succeeded.
      return new SwipeRefreshFrameBinding((FrameLayout) rootView, contentFrame, recyclerView,
          swipeRefresh, textView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
