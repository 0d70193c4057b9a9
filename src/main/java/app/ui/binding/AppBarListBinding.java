/*
 * Gives typed access to the nine required child views of one app-bar-and-list layout, so callers
 * look them up once instead of repeatedly. inflate builds the view tree and passes it straight to
 * bind. bind looks up each child in a fixed order and either builds the binding or throws an
 * exception naming the first view it could not find. An instance holds references into exactly one
 * inflated tree, so it has to be rebuilt whenever the layout is inflated again.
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

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.BottomButton;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomButton btnContinue;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final IconView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null; the constructor does no checking of its own. The button argument is stored under the
   * name btnContinue.
   */
  private AppBarListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomButton button, @NonNull FrameLayout frameLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout container,
      @NonNull IconView icon, @NonNull RecyclerView recyclerView, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnContinue = button;
    this.frameLayout = frameLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.container = container;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the new root rather than the parent,
    // which is what bind needs, while still using the parent to build layout params. Attaching is
    // done below instead; if attachToParent is true with a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(2131493061, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id holding the first ID that came back null. For example, if the app bar and button
    // are found but the FrameLayout is not, id holds the third ID and the message names it. A view
    // that exists under the ID but has another type fails with a ClassCastException instead.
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

      id = 2131296830;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root itself must be a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all the children have already been found.
      return new AppBarListBinding((ConstraintLayout) rootView, appBar, button, frameLayout,
          coordinatorLayout, container, icon, recyclerView, titleView, subtitleView);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
