/*
 * Binds a search bar under a ConstraintLayout root: a filter row, the search input, a frame, three
 * icons, a progress bar and a status text, all required. bind looks them up in that order and
 * returns a binding only when every one is found; otherwise it throws a NullPointerException
 * naming the first missing resource. The status text is also exposed as tvEmptySearch, the same
 * view under a second name. All the widgets come from the platform and androidx except the search
 * view, which comes from the core views package.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.search.SearchView;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for ConstraintLayout <br>
 * All split views will be "public final" fields <br>
 */
public final class SearchBarBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout filterLayout;

  public final SearchView searchView;

  public final FrameLayout frameLayout;

  /**
   * The three icons share a type, so only their ids tell them apart; if two of their ids were
   * swapped, bind would still succeed without any error.
   */
  public final AppCompatImageView backIcon;

  public final AppCompatImageView searchIcon;

  public final AppCompatImageView clearIcon;

  public final ProgressBar progressBar;

  public final TextView statusText;
  /** The screens' name for statusText. */
  public final TextView tvEmptySearch;

  private SearchBarBinding(ConstraintLayout rootView,
      LinearLayout filterLayout, SearchView searchView,
      FrameLayout frameLayout, AppCompatImageView backIcon,
      AppCompatImageView searchIcon, AppCompatImageView clearIcon,
      ProgressBar progressBar, TextView statusText) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.searchView = searchView;
    this.frameLayout = frameLayout;
    this.backIcon = backIcon;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.tvEmptySearch = statusText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchBarBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the exception name the missing view. For
      // example, if everything except the progress bar is found, id is 2131297309 at the break.
      id = 2131296524;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = 2131296553;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = 2131296694;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296903;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296905;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131296931;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131297309;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131297872;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // There is no inflate helper here, so callers must inflate the layout themselves and pass
      // its root to bind.
      return new SearchBarBinding((ConstraintLayout) rootView, filterLayout, searchView,
          frameLayout, backIcon, searchIcon, clearIcon, progressBar, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
