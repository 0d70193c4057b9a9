/*
 * Binds a rounded card holding a search field, a result list, several text views and two dividers.
 * inflate builds the layout and passes its root to bind. bind checks every required child in a
 * fixed order and throws naming the first one absent. On success the private constructor stores
 * the views, filling two pairs of public fields with the same objects, and getRoot returns the
 * card root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.core.ui.views.search.SearchView;

import androidx.viewbinding.ViewBindings;

public final class SearchListBinding5 {
  private final RoundedConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final RecyclerView recyclerView;

  public final SearchView searchView;
  /** The screens' name for searchView. */
  public final SearchView svSearch;

  public final TextView titleText;

  public final TextView subtitleText;
  /** The screens' name for subtitleText, the text shown when a search finds nothing. */
  public final TextView tvEmptySearch;

  public final TextView captionText;

  public final TextView footerText;

  public final View topDivider;

  public final View bottomDivider;

  private SearchListBinding5(RoundedConstraintLayout rootView, ConstraintLayout contentLayout,
      RecyclerView recyclerView, SearchView searchView, TextView titleText, TextView subtitleText,
      TextView captionText, TextView footerText, View topDivider, View bottomDivider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    // This and the later subtitleText and tvEmptySearch pair each hold one view under two names.
    // State set through one field is visible through the other.
    this.searchView = searchView;
    this.svSearch = searchView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tvEmptySearch = subtitleText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchListBinding5 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false gives the root parent-derived layout
    // params. Adding it stays optional, and a true flag requires a non-null parent.
    View root = inflater.inflate(2131493032, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchListBinding5 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The checks here run in ascending numeric ID order, from the content layout to the bottom
      // divider. When several children are absent, the smallest ID among them is the one reported.
      id = 2131296676;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = 2131297515;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297566;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297750;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The same numeric ID is footerText in ProfileCardBinding2 and badgeText in ListItemBinding.
      id = 2131297761;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297936;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131297951;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The argument order must follow the constructor, which also stores subtitleText as
      // tvEmptySearch and searchView as svSearch.
      return new SearchListBinding5((RoundedConstraintLayout) rootView, contentLayout, recyclerView,
          searchView, titleText, subtitleText, captionText, footerText, topDivider, bottomDivider);
    }
    // Reached only by a break, so id names the failed lookup; getResourceName turns it into its
    // full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
