/*
 * Binds the fragment_garbage_area_search layout to typed fields. inflate inflates the layout
 * unattached, adds it to parent if asked, and calls bind. bind looks up each child in field order
 * and throws, naming the first missing id, if a lookup returns null. The included header is the
 * one field that is not a view: its root is found by id and wrapped in a nested
 * TwoTextLinearBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import com.evtevan.v2.core.ui.views.search.SearchView;

/**
 * Holds the views of R.layout.fragment_garbage_area_search: the search field with its back and close buttons, the list header, the result list and the empty text.
 */
public final class FragmentGarbageAreaSearchBinding {
  /**
   * The root is the app's RoundedLinearLayout, and getRoot returns it under that type.
   */
  @NonNull
  private final RoundedLinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The app's own SearchView from its core views.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A nested binding, not a view: it wraps the root of the included header layout.
   */
  @NonNull
  public final TwoTextLinearBinding includedHeader;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * The app's own TextView class, not android.widget.TextView.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Private, so bind is the only way to make a binding.
   */
  private FragmentGarbageAreaSearchBinding(@NonNull RoundedLinearLayout rootView, @NonNull ImageView ivBack, @NonNull SearchView searchView, @NonNull ImageView ivClose, @NonNull TwoTextLinearBinding includedHeader, @NonNull FrameLayout container, @NonNull RecyclerView rvItems, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.searchView = searchView;
    this.ivClose = ivClose;
    this.includedHeader = includedHeader;
    this.container = container;
    this.rvItems = rvItems;
    this.emptyText = emptyText;
  }

  @NonNull
  public RoundedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarbageAreaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarbageAreaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_garbage_area_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarbageAreaSearchBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    // A null lookup breaks out of this block, so later ids are not looked up and only the first
    // missing one is reported.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missingId;
      id = R.id.searchView;
      // The lookup is generic, so a view of another class at this id fails with ClassCastException
      // when assigned.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) break missingId;
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) break missingId;
      id = R.id.includedHeader;
      // Looked up as a plain View because it is the root of the included layout.
      View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (includedHeaderView == null) break missingId;
      // Only the include's root is checked in this method. Its inner views are bound by
      // TwoTextLinearBinding.bind on that root.
      TwoTextLinearBinding includedHeader = TwoTextLinearBinding.bind(includedHeaderView);
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) break missingId;
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) break missingId;
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) break missingId;
      // Reached only when every lookup succeeded. The root must be a RoundedLinearLayout or this
      // cast throws.
      return new FragmentGarbageAreaSearchBinding((RoundedLinearLayout) rootView, ivBack, searchView, ivClose, includedHeader, container, rvItems, emptyText);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
