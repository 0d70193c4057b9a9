/*
 * Inflates and binds the toolbar_search_list layout, a ConstraintLayout root holding ten required
 * views: a fast scroller, a frame container, two panels, a list, a segmented control, a search
 * view, a toolbar and two empty state texts. inflate builds the tree and passes it to bind, which
 * checks each id in a fixed order and throws naming the first missing one. The constructor then
 * adds alias fields for the same objects and looks up two further texts without checking them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class for {@code toolbar_search_list.xml}.
 */
public final class ToolbarSearchListBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat firstPanel;

  @NonNull
  public final LinearLayoutCompat secondPanel;

  @NonNull
  public final RecyclerView list;
  /** The screens' name for list. */
  public final RecyclerView rvItems;

  @NonNull
  public final FastScroller scroller;

  @NonNull
  public final SegmentedControlView segmentedControl;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptySubtitle;

  /** The views under the names the cities screen reads: its empty state, its header and its two segments. */
  public final LinearLayoutCompat llEmptyView;

  public final FrameLayout headerContainer;

  /**
   * Like tvMyCities below, this may be null: the constructor looks it up directly and does not
   * require it.
   */
  public final TextView tvAllCities;

  public final TextView tvMyCities;

  private ToolbarSearchListBinding(@NonNull ConstraintLayout root, @NonNull FastScroller scroller,
      @NonNull FrameLayout container, @NonNull LinearLayoutCompat firstPanel,
      @NonNull LinearLayoutCompat secondPanel, @NonNull RecyclerView list,
      @NonNull SegmentedControlView segmentedControl, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar, @NonNull TextView emptyTitle, @NonNull TextView emptySubtitle) {
    this.root = root;
    this.scroller = scroller;
    this.container = container;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.list = list;
    this.rvItems = list;
    this.segmentedControl = segmentedControl;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.emptyTitle = emptyTitle;
    this.emptySubtitle = emptySubtitle;
    // The aliases share objects with the required fields, so llEmptyView is secondPanel and
    // headerContainer is container; changes through either name affect one view.
    this.llEmptyView = secondPanel;
    this.headerContainer = container;
    // Looked up with findViewById on root, which returns null when no view carries the id, so bind
    // succeeds without these two and callers must allow for null.
    this.tvAllCities = root.findViewById(R.id.tvAllCities);
    this.tvMyCities = root.findViewById(R.id.tvMyCities);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the view is added to parent
    // explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.toolbar_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fast scroller is checked first, so it is the id reported when several views are
      // missing.
      id = R.id.fastScroller;
      FastScroller scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.firstPanel;
      LinearLayoutCompat firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.secondPanel;
      LinearLayoutCompat secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.segmentedControl;
      SegmentedControlView segmentedControl =
          (SegmentedControlView) ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      // These are android.widget.TextView, unlike the app's own TextView used by other bindings in
      // this package.
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.emptySubtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ToolbarSearchListBinding((ConstraintLayout) rootView, scroller, container,
          firstPanel, secondPanel, list, segmentedControl, searchView, toolbar, emptyTitle,
          emptySubtitle);
    }
    // Example: if everything up to list is present but segmentedControl is missing, id holds
    // segmentedControl here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
