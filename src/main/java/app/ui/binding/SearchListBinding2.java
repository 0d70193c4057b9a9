/*
 * Binds the eleven child views of a screen with an app bar, a search view, a list with fast
 * scroller and a bottom button, under an androidx ConstraintLayout root. inflate creates the
 * layout from a fixed resource, attaches it to the parent only when asked, and hands it to bind.
 * bind looks the children up in ascending ID order and builds the binding only when all are found;
 * otherwise it throws naming the first missing ID.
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

import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.BottomButton;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class SearchListBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Named btnContinue but filled from the bottomButton parameter and local; in bind it is the
   * second lookup.
   */
  @NonNull
  public final BottomButton btnContinue;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FastScroller fastScroller;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the searchView found in bind; the field name differs from the constructor parameter.
   */
  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private SearchListBinding2(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomButton bottomButton, @NonNull FrameLayout frameLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull FastScroller fastScroller, @NonNull PhotoView photoView,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnContinue = bottomButton;
    this.frameLayout = frameLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.fastScroller = fastScroller;
    this.photoView = photoView;
    this.recyclerView = recyclerView;
    this.svSearch = searchView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the new root; with a non-null parent its
    // layout params are still built from that parent.
    View root = inflater.inflate(2131493063, parent, false);
    if (attachToParent) {
      // Attached only when asked; a true flag needs a non-null parent, since parent is
      // dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296292;
      // AppBarLayout comes from the Material Components library; if this first lookup fails,
      // nothing else in the layout is checked.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296408;
      BottomButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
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
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296652;
      FastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = 2131296944;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131297279;
      // bind sets no adapter or layout manager on the RecyclerView; it only finds and stores it.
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
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same ID is used for bodyText in ScrollableTextBinding and textView in
      // RoundedTextRowBinding; each bind searches only its own rootView, so the lookups do not
      // interfere.
      id = 2131297761;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast to the androidx ConstraintLayout runs last, after all eleven lookups
      // succeeded.
      return new SearchListBinding2((ConstraintLayout) rootView, appBar, bottomButton, frameLayout,
          coordinatorLayout, contentLayout, fastScroller, photoView, recyclerView, searchView,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
