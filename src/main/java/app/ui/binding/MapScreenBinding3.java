/*
 * Inflates or binds the map_screen_3 layout and keeps typed references to its two floating action
 * buttons, the Mapbox map view, the toolbar and a bottom button. Both inflate overloads end in
 * bind. bind first casts the root, then looks up the five children in order. It returns a binding
 * only when every child is found and otherwise throws a NullPointerException that names the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.button.BottomButton;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import com.github.clans.fab.FloatingActionButton;
import com.mapbox.maps.MapView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.map_screen_3. layout and the root are the same ConstraintLayout.
 */
public final class MapScreenBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final FloatingActionButton menuFab;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BottomButton bottomButton;

  private MapScreenBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull FloatingActionButton addFab,
      @NonNull FloatingActionButton menuFab, @NonNull MapView mapView,
      @NonNull Toolbar toolbar, @NonNull BottomButton bottomButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.addFab = addFab;
    this.menuFab = menuFab;
    this.mapView = mapView;
    this.toolbar = toolbar;
    this.bottomButton = bottomButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached, so the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view below keeps the parent's layout params while
    // leaving attachment to the flag; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.map_screen_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapScreenBinding3 bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing child can be reported.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // The two button ids use underscores (add_fab, menu_fab) while the fields are camel case, so
      // renaming either id in the layout means changing the constant used here.
      id = R.id.add_fab;
      FloatingActionButton addFab =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.menu_fab;
      FloatingActionButton menuFab =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (menuFab == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottomButton;
      BottomButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      return new MapScreenBinding3((ConstraintLayout) rootView, layout, addFab, menuFab,
          mapView, toolbar, bottomButton);
    }
    // getResourceName gives a package:id/name string, so a layout without the map gives a message
    // ending in id/mapView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
