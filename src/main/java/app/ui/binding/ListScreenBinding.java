/*
 * Gives typed access to a screen layout under a ConstraintLayout root from the project's views
 * package. The layout holds a nested toolbar binding, a fast scroller and its frame, a header icon
 * and header layout, a RecyclerView, an error text and a divider. The constructor sets
 * toolbarBinding, iconView, container, rvItems and emptyText as second names for other fields,
 * pointing to the same objects, and listScreenLayout is the root itself. inflate creates the
 * layout and passes it to bind, which stops at the first missing child and throws, naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

public final class ListScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameTextBinding toolbar;
  public final FrameTextBinding toolbarBinding;

  @NonNull
  public final FastScroller recyclerScroller;

  @NonNull
  public final FrameLayout recyclerScrollerLayout;

  @NonNull
  public final IconView headerIcon;
  public final IconView iconView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout listScreenLayout;
  /**
   * container is listScreenLayout, which bind sets to the root, so container, listScreenLayout and
   * getRoot all return the same view.
   */
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;
  /** The screens' name for recyclerView. */
  public final RecyclerView rvItems;

  @NonNull
  public final TextView textError;
  /**
   * emptyText is the same TextView as textError, so text set through either name appears in one
   * view.
   */
  public final TextView emptyText;

  @NonNull
  public final View toolbarDivider;

  private ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameTextBinding toolbar, @NonNull FastScroller recyclerScroller,
      @NonNull FrameLayout recyclerScrollerLayout, @NonNull IconView headerIcon,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout listScreenLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textError,
      @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBinding = this.toolbar;
    this.recyclerScroller = recyclerScroller;
    this.recyclerScrollerLayout = recyclerScrollerLayout;
    this.headerIcon = headerIcon;
    this.iconView = this.headerIcon;
    this.headerLayout = headerLayout;
    this.listScreenLayout = listScreenLayout;
    this.container = this.listScreenLayout;
    this.recyclerView = recyclerView;
    // rvItems is set from the parameter rather than from the field, unlike the other aliases, but
    // both point to the same RecyclerView.
    this.rvItems = recyclerView;
    this.textError = textError;
    this.emptyText = this.textError;
    this.toolbarDivider = toolbarDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493076, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296612;
      // The toolbar child is fetched as a plain View and handed to FrameTextBinding.bind, which
      // applies that class's own checks to the nested layout; any exception it throws leaves this
      // method unchanged rather than going through the missing-id path.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      FrameTextBinding binding_toolbar = FrameTextBinding.bind(toolbar);

      id = 2131296652;
      FastScroller recyclerScroller = ViewBindings.findChildViewById(rootView, id);
      if (recyclerScroller == null) {
        break missingId;
      }

      id = 2131296674;
      FrameLayout recyclerScrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerScrollerLayout == null) {
        break missingId;
      }

      id = 2131296775;
      IconView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = 2131296974;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root is taken by cast because the child search never returns the root itself; this
      // step sits mid-sequence but can fail only on a class mismatch, never as a missing id.
      ConstraintLayout listScreenLayout = (ConstraintLayout) rootView;

      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297761;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = 2131297974;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      return new ListScreenBinding((ConstraintLayout) rootView, binding_toolbar, recyclerScroller,
          recyclerScrollerLayout, headerIcon, headerLayout, listScreenLayout, recyclerView,
          textError, toolbarDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
