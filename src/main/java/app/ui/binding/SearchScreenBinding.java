/*
 * Binds the search screen. inflate builds screen_search, and bind finds its twenty-one children by
 * id, in declaration order, before casting the root to a ConstraintLayout. The first child it
 * cannot find ends binding with an error naming that id, so later ids are not checked. The
 * fast_scroller child is not kept as a view; it is handed to FastScrollerBinding.bind, and the
 * resulting nested binding is stored as header. The fields mix the platform LinearLayout with the
 * app's own LinearLayout class, and suggestionsList is found under the plain list id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

public final class SearchScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconView icon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final RecyclerView suggestionsList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final IconView ivSort;

  /**
   * llEmpty and llEmptyView use the app's LinearLayout class, while leftPanel, rightPanel,
   * llHeader and chipGroup use android.widget.LinearLayout. A view whose class doesn't match its
   * field makes the lookup in bind throw a ClassCastException.
   */
  @NonNull
  public final com.evtevan.v2.core.ui.views.LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final LinearLayout chipGroup;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivImageEmpty;

  @NonNull
  public final com.evtevan.v2.core.ui.views.LinearLayout llEmptyView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppBarLayout appBar;

  /** The list's fast scroller, which sits over the items. */
  @NonNull
  public final FastScrollerBinding header;

  private SearchScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final IconView icon, @NonNull final LinearLayout leftPanel,
      @NonNull final LinearLayout rightPanel, @NonNull final RecyclerView resultsList,
      @NonNull final RecyclerView suggestionsList, @NonNull final SearchView searchView,
      @NonNull final Toolbar toolbar, @NonNull final IconView ivSort, @NonNull final com.evtevan.v2.core.ui.views.LinearLayout llEmpty, @NonNull final LinearLayout llHeader, @NonNull final RecyclerView rvCategories, @NonNull final RecyclerView rvItems, @NonNull final LinearLayout chipGroup, @NonNull final TextView countText, @NonNull final TextView emptyText, @NonNull final FrameLayout flContainer, @NonNull final ImageView ivImageEmpty, @NonNull final com.evtevan.v2.core.ui.views.LinearLayout llEmptyView, @NonNull final TextView statusText, @NonNull final AppBarLayout appBar,
      @NonNull final FastScrollerBinding header) {
    this.rootView = rootView;
    this.icon = icon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.resultsList = resultsList;
    this.suggestionsList = suggestionsList;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.ivSort = ivSort;
    this.llEmpty = llEmpty;
    this.llHeader = llHeader;
    this.rvCategories = rvCategories;
    this.rvItems = rvItems;
    this.chipGroup = chipGroup;
    this.countText = countText;
    this.emptyText = emptyText;
    this.flContainer = flContainer;
    this.ivImageEmpty = ivImageEmpty;
    this.llEmptyView = llEmptyView;
    this.statusText = statusText;
    this.appBar = appBar;
    this.header = header;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root's own layout parameters from
   * the layout are then not applied until it is added somewhere with parameters.
   */
  @NonNull
  public static SearchScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. Attaching is done afterwards by
   * addView when attachToParent is true, and bind then runs on the new root either way.
   */
  @NonNull
  public static SearchScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.screen_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run icon, leftPanel, rightPanel, results_list, list, searchView, toolbar, iv_sort,
   * ll_empty, ll_header, rv_categories, rv_items, chip_group, count_text, empty_text,
   * fl_container, iv_image_empty, ll_empty_view, status_text, app_bar, fast_scroller. For example,
   * a layout lacking both iv_sort and status_text reports iv_sort, the earlier of the two.
   */
  @NonNull
  public static SearchScreenBinding bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.icon;
      final IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      final LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      final LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.results_list;
      final RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      // suggestionsList is found under the shared list id, the same id the card, simple list,
      // swipe list and toolbar list bindings use for their lists.
      id = R.id.list;
      final RecyclerView suggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsList == null) {
        break missingId;
      }

      id = R.id.searchView;
      final SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      final IconView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      final com.evtevan.v2.core.ui.views.LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_header;
      final LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rv_categories;
      final RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_items;
      final RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.chip_group;
      final LinearLayout chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.count_text;
      final TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.empty_text;
      final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fl_container;
      final FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_image_empty;
      final ImageView ivImageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivImageEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      final com.evtevan.v2.core.ui.views.LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.status_text;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.app_bar;
      final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The fast scroller is first found as a plain View, so its absence is reported through the
      // missing-id path like any other child.
      id = R.id.fast_scroller;
      final View fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }
      // Only the fast scroller view itself is checked here. Whatever it must contain is checked by
      // FastScrollerBinding.bind, and an exception thrown there passes straight out of this
      // method.
      final FastScrollerBinding header = FastScrollerBinding.bind(fastScroller);

      // The root is cast last, after the nested binding is built. A root that is not an androidx
      // ConstraintLayout therefore fails with a ClassCastException only once every child has been
      // found.
      return new SearchScreenBinding((ConstraintLayout) rootView, icon, leftPanel, rightPanel,
          resultsList, suggestionsList, searchView, toolbar, ivSort, llEmpty, llHeader, rvCategories, rvItems, chipGroup, countText, emptyText, flContainer, ivImageEmpty, llEmptyView, statusText, appBar, header);
    }
    // getResourceName gives the id in package:id/name form. In the example above, the message ends
    // in id/iv_sort.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
