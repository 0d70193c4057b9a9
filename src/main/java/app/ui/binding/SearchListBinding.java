/*
 * Gives typed access to a search-and-list screen: an app bar, a bottom button, a fast scroller, a
 * photo, a list, a search view and two text views inside a coordinator and a container. bind
 * checks the eleven required children in order and throws an exception naming the first missing
 * ID. The constructor then fills alias fields that point at the same views, and looks up three
 * more views that bind does not check. Both inflate overloads end in bind, so every instance has
 * passed the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.BottomButton;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.google.android.material.appbar.AppBarLayout;

public final class SearchListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomButton button;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FastScroller scroller;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;
  /** The screens' name for searchView. */
  public final SearchView svSearch;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /** The names the onboarding and all-pages screens give the button, list and app bar. */
  public final BottomButton btnContinue;
  /**
   * Like btnContinue, these are set in the constructor to the same objects as recyclerView and
   * appBar; no separate view stands behind them.
   */
  public final RecyclerView rvItems;
  public final AppBarLayout appBarLayout;

  /** The all-pages screen's category list, empty state (an IconTextBinding root) and toolbar. */
  public final RecyclerView rvCategories;
  public final View llEmptyView;
  public final com.evtevan.v2.core.ui.views.toolbar.Toolbar toolbar;

  private SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomButton button, @NonNull FrameLayout frameLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout container,
      @NonNull FastScroller scroller, @NonNull PhotoView photo,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.frameLayout = frameLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.container = container;
    this.scroller = scroller;
    this.photo = photo;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    // svSearch is the same reference as searchView, so it is non-null whenever bind succeeded.
    this.svSearch = searchView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.btnContinue = button;
    this.rvItems = recyclerView;
    this.appBarLayout = appBar;
    // These lookups use R.id constants from another package's R class rather than the numeric IDs
    // bind checks, and they run only once, here. Views added to the tree after bind are not picked
    // up. Unlike findChildViewById, findViewById also matches the root itself.
    this.rvCategories = rootView.findViewById(com.evtevan.cities.R.id.categories_list);
    this.llEmptyView = rootView.findViewById(com.evtevan.cities.R.id.empty_view);
    this.toolbar = rootView.findViewById(com.evtevan.cities.R.id.toolbar);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a parent, and attaching must be false because
    // there is nothing to add the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater returning the new root instead of the parent, which
    // bind needs. The parent still supplies layout params, and attaching with a null parent throws
    // a NullPointerException.
    View root = inflater.inflate(2131493062, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which ID gets reported. If the photo and the list are both missing,
    // only the photo's ID appears in the message, because the photo is tried first.
    missingId: {
      id = 2131296292;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296408;
      BottomButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296471;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296473;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131296484;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296652;
      FastScroller scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = 2131296944;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297380;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = 2131297750;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297761;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs before the constructor's own unchecked
      // lookups, so a wrong root type fails here first.
      return new SearchListBinding((ConstraintLayout) rootView, appBar, button, frameLayout,
          coordinatorLayout, container, scroller, photo, recyclerView, searchView, titleView,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
