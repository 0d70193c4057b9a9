/*
 * Binds a card layout made of a photo, a rounded container, three text views and one plain view.
 * bind resolves the six children in order and builds the binding. The first child not found stops
 * binding with a NullPointerException carrying its resource name. The root is stored as a plain
 * View, so bind puts no type requirement on it.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class PhotoCardBinding5 {
  /**
   * Declared as View, and bind passes the root through with no cast, so no root type can fail
   * here.
   */
  private final View rootView;

  public final PhotoView photoView;

  public final RoundedConstraintLayout roundedContainer;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView priceView;

  public final View divider;
  /** The scrim over the photo's lower edge: the same view, under the name the rows use. */
  public final View vScrim;

  private PhotoCardBinding5(View rootView, PhotoView photoView,
      RoundedConstraintLayout roundedContainer, TextView titleView,
      TextView subtitleView, TextView priceView, View divider) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.roundedContainer = roundedContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    // divider and vScrim get the same reference, so a change to its visibility or background made
    // through one field shows through the other.
    this.divider = divider;
    this.vScrim = divider;
  }

  public static PhotoCardBinding5 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in declaration order, and the break leaves id at the ID that failed, which the
    // code after the block reports.
    missingId: {
      id = 2131296776;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131296973;
      RoundedConstraintLayout roundedContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundedContainer == null) {
        break missingId;
      }

      id = 2131297488;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297713;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131297754;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // Looked up as a plain View, so any widget type with this ID is accepted.
      id = 2131297971;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Unlike the lookups above, rootView is passed without a cast, so this line cannot throw.
      return new PhotoCardBinding5(rootView, photoView, roundedContainer, titleView, subtitleView,
          priceView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
