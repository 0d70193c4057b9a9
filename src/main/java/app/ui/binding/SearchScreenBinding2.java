/*
 * Gives the search screen typed access to its views. inflate builds the layout tree detached, adds
 * it to the parent only when asked, and hands it to bind. bind finds each of the twelve required
 * children by id and passes them with the root to the private constructor. Every field is final
 * and set once, so a binding keeps pointing at the views found at bind time. A missing child stops
 * bind at once with a NullPointerException naming that id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds typed references to the views of R.layout.search_screen_content, the search screen with
 * its category chips, result list and the two empty states.
 */
public final class SearchScreenBinding2 {
  /**
   * Kept private and exposed through getRoot. bind casts the root to CoordinatorLayout only after
   * every child lookup succeeds, so a wrong root type shows up as a ClassCastException only when
   * no child is missing.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView rvSearchItems;

  @NonNull
  public final LinearLayout llEmptyRecentSearch;

  @NonNull
  public final LinearLayout llEmptySearchResults;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView thirdText;

  private SearchScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivBack, @NonNull ImageView firstIcon, @NonNull SearchView searchView,
      @NonNull RecyclerView rvCategories, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView rvSearchItems, @NonNull LinearLayout llEmptyRecentSearch,
      @NonNull LinearLayout llEmptySearchResults, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvEmptyMessage, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.firstIcon = firstIcon;
    this.searchView = searchView;
    this.rvCategories = rvCategories;
    this.frameLayout = frameLayout;
    this.rvSearchItems = rvSearchItems;
    this.llEmptyRecentSearch = llEmptyRecentSearch;
    this.llEmptySearchResults = llEmptySearchResults;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptyMessage = tvEmptyMessage;
    this.thirdText = thirdText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params for the root, so the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root rather than the
    // parent, while the parent still supplies layout params. Attaching is left to addView, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.search_screen_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding2 bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are absent: if both
      // ivBack and thirdText are missing, the message names ivBack.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) break missingId;
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) break missingId;
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) break missingId;
      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) break missingId;
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) break missingId;
      id = R.id.rvSearchItems;
      RecyclerView rvSearchItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchItems == null) break missingId;
      id = R.id.llEmptyRecentSearch;
      LinearLayout llEmptyRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyRecentSearch == null) break missingId;
      id = R.id.llEmptySearchResults;
      LinearLayout llEmptySearchResults = ViewBindings.findChildViewById(rootView, id);
      if (llEmptySearchResults == null) break missingId;
      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) break missingId;
      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) break missingId;
      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) break missingId;
      // Arguments must stay in the constructor's parameter order. Several share a type (two
      // RecyclerViews, two LinearLayouts, three TextViews), so a swap would still compile but bind
      // the wrong views.
      return new SearchScreenBinding2((CoordinatorLayout) rootView, appBar, ivBack, firstIcon,
          searchView, rvCategories, frameLayout, rvSearchItems, llEmptyRecentSearch,
          llEmptySearchResults, tvEmptyTitle, tvEmptyMessage, thirdText);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing appBar yields a
    // message ending in id/appBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
