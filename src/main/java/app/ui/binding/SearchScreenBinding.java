package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

/**
 * Holds typed references to the views of R.layout.screen_search. Every field is checked for null
 * once, in bind, so callers can use them without null checks.
 */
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

  private SearchScreenBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final IconView icon, @NonNull final LinearLayout leftPanel,
      @NonNull final LinearLayout rightPanel, @NonNull final RecyclerView resultsList,
      @NonNull final RecyclerView suggestionsList, @NonNull final SearchView searchView,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.icon = icon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.resultsList = resultsList;
    this.suggestionsList = suggestionsList;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching happens below, because inflating
    // with true would return the parent instead of the new root.
    final View root = inflater.inflate(R.layout.screen_search, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup so the exception below names the missing view. Lookups run in
      // order, and only the first absent view is reported.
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

      id = R.id.list;
      // The suggestions list is found by R.id.list, so an error for it names list.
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SearchScreenBinding((ConstraintLayout) rootView, icon, leftPanel, rightPanel,
          resultsList, suggestionsList, searchView, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
