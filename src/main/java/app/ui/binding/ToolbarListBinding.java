/*
 * Binds the toolbar list screen. inflate builds screen_toolbar_list, and bind finds eight children
 * by id in a fixed order, throwing on the first missing one with its name. The constructor then
 * looks up four more views (the empty view, the share button and the two segment labels) directly
 * on the root with findViewById, outside the missing-id check. rvItems is an alias of itemsList,
 * pointing at the same list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

public final class ToolbarListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  @NonNull
  public final RecyclerView itemsList;
  /** The screens' name for itemsList. */
  public final RecyclerView rvItems;

  @NonNull
  public final SegmentedControlView segmentedControl;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /** The empty state the album screens show in place of the list (an IconTextBinding root). */
  @NonNull
  public final View flEmptyView;

  /** The share button of the album screens' toolbar. */
  @NonNull
  public final ImageView ivShare;

  /** The segments of the segmented control: all items, and the unread ones. */
  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvUnread;

  /**
   * rvItems receives the same list object as itemsList. The four extra views are found once, here,
   * by findViewById on the root's whole subtree, so they are not part of the ordered checks in
   * bind.
   */
  private ToolbarListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout leftPanel, @NonNull final FrameLayout rightPanel,
      @NonNull final RecyclerView itemsList, @NonNull final SegmentedControlView segmentedControl,
      @NonNull final SwipeRefreshLayout refreshLayout, @NonNull final Toolbar toolbar,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.itemsList = itemsList;
    this.rvItems = itemsList;
    this.segmentedControl = segmentedControl;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.flEmptyView = rootView.findViewById(R.id.empty_view);
    this.ivShare = rootView.findViewById(R.id.share_button);
    this.tvAll = rootView.findViewById(R.id.tv_all);
    this.tvUnread = rootView.findViewById(R.id.tv_unread);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching.
   */
  @NonNull
  public static ToolbarListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only as a source of layout parameters, adds the view with addView
   * when attachToParent is true, and returns the binding of the new root.
   */
  @NonNull
  public static ToolbarListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.screen_toolbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run left_container, right_container, list, tab, refresh_layout, toolbar,
   * title_conversation, subtitle_conversation. The segmented control is found under tab. If both
   * tab and toolbar were absent, the message would name tab.
   */
  @NonNull
  public static ToolbarListBinding bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.left_container;
      final FrameLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_container;
      final FrameLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.list;
      final RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.tab;
      final SegmentedControlView segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      final SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // titleText and subtitleText use the app's TextView class. A platform TextView under these
      // ids would fail the typed assignment with a ClassCastException.
      id = R.id.title_conversation;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_conversation;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups pass, and the
      // constructor's extra lookups then run on that root.
      return new ToolbarListBinding((ConstraintLayout) rootView, leftPanel, rightPanel, itemsList,
          segmentedControl, refreshLayout, toolbar, titleText, subtitleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
