/*
 * Inflates or binds a search screen under a constraint-layout root: an app bar, a frame, a
 * coordinator, an inner content layout, a `RecyclerView`, a search view and a toolbar. The
 * `inflate` overloads build the tree from a fixed layout resource and then call `bind`. `bind`
 * runs seven lookups in a fixed order and ends at the first null with an exception naming that
 * view. So a returned binding holds every screen component, ready for the caller to wire up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.search.SearchView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class SearchScreenBinding3 {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final FrameLayout frame;

  public final CoordinatorLayout coordinator;

  public final LinearLayoutCompat content;

  public final RecyclerView recyclerView;

  public final SearchView searchView;

  public final Toolbar toolbar;

  private SearchScreenBinding3(ConstraintLayout rootView, AppBarLayout appBar,
      FrameLayout frame, CoordinatorLayout coordinator,
      LinearLayoutCompat content, RecyclerView recyclerView,
      SearchView searchView, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frame = frame;
    this.coordinator = coordinator;
    this.content = content;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller must place `getRoot()` in a hierarchy, for
   * example as an activity's content view.
   */
  public static SearchScreenBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchScreenBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so `inflate` returns the new root
    // rather than the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(2131492902, parent, false);
    if (attachToParent) {
      // `parent` must be non-null when `attachToParent` is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchScreenBinding3 bind(View rootView) {
    int id;
    // Falling out of this labeled block means one of the seven lookups returned null. The lookups
    // below it never ran.
    missingId: {
      // `id` is updated before each lookup to keep the failure message accurate. For example, if
      // the app bar, frame and coordinator are found but `content` is not, `id` still holds the
      // content ID at the throw.
      id = 2131296292;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, 2131296292);
      if (appBar != null) {
        id = 2131296471;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, 2131296471);
        if (frame != null) {
          id = 2131296473;
          CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, 2131296473);
          if (coordinator != null) {
            id = 2131296998;
            LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, 2131296998);
            if (content != null) {
              id = 2131297279;
              RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297279);
              if (recyclerView != null) {
                id = 2131297380;
                SearchView searchView = ViewBindings.findChildViewById(rootView, 2131297380);
                if (searchView != null) {
                  id = 2131297453;
                  Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131297453);
                  if (toolbar != null) {
                    // Reached only when all seven children are present. The root cast comes last,
                    // so a root of the wrong type surfaces as ClassCastException here.
                    return new SearchScreenBinding3((ConstraintLayout) rootView, appBar, frame,
                        coordinator, content, recyclerView, searchView, toolbar);
                  }
                }
              }
            }
          }
        }
      }
    }
    // `getResourceName` runs only on this failure path, turning the stored ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
